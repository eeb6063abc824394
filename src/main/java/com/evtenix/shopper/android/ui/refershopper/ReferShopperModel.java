/*
 * Holds three nullable strings (content, text and link) in a plain mutable bean: each setter
 * stores its argument as given and each getter returns it unchanged.
 */
package com.evtenix.shopper.android.ui.refershopper;

public class ReferShopperModel {

    private String referContent;
    private String referText;

    private String referLink;

    public void setReferContent(String referContent){
        this.referContent = referContent;
    }

    public String getReferContent(){
        return referContent;
    }
    public void setReferText(String referText){
        this.referText = referText;
    }

    public String getReferText(){
        return referText;
    }

    public void setReferLink(String referLink){
        this.referLink = referLink;
    }

    public String getReferLink(){
        return referLink;
    }

    /**
     * Prints all three fields quoted on one line; a null field shows as null inside the quotes, as
     * Java string concatenation renders it.
     */
    @Override
    public String toString() {
        return "ReferShopperModel{" +
                "referContent='" + referContent + '\'' +
                ", referText='" + referText + '\'' +
                ", referLink='" + referLink + '\'' +
                '}';
    }
}
