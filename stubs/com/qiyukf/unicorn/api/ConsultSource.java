// Stand-in for the Qiyu (Unicorn) customer-service SDK consult source (where a chat starts from).
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public String uri;
    public String title;
    public String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
