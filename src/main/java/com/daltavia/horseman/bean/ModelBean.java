/*
 * Pairs a display title with a URL in two public fields set by the constructor.
 */
package com.daltavia.horseman.bean;

public class ModelBean {

    public ModelBean(String title,String url){
         this.title=title;
         this.url=url;
    }

    public String title;
    public String url;
}
