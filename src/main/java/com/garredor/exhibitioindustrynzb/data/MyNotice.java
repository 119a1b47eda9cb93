/*
 * Holds one notice as four public strings filled by the constructor, which replaces the
 * empty-string defaults with whatever is passed, null included.
 */
package com.garredor.exhibitioindustrynzb.data;

public class MyNotice {

    public String time = "";
    public String title = "";
    public String uri = "";
    public String str = "";

    public MyNotice(String EMAIL_TIME, String EMAIL_TITLE, String EMAIL_URI,String EMAIL_CONTENT  ) {
        this.time = EMAIL_TIME;
        this.title = EMAIL_TITLE;
        this.uri = EMAIL_URI;
        this.str = EMAIL_CONTENT;
    }
}
