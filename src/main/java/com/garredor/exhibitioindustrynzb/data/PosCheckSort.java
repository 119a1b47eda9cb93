/*
 * Orders PosCheckBox rows by TRM_SN, descending as strings, so "9" precedes "10". A null TRM_SN
 * throws.
 */
package com.garredor.exhibitioindustrynzb.data;

import java.util.Comparator;

public class PosCheckSort implements Comparator<PosCheckBox> {
    @Override
    public int compare(PosCheckBox o1, PosCheckBox o2) {
        return  -o1.getTRM_SN().compareTo(o2.getTRM_SN());
    }
}
