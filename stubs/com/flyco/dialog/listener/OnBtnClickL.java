// Stand-in for the flyco dialog library's OnBtnClickL: the listener of one dialog button.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
