/*
 * Plain holder of seven public String fields filled by one constructor and still writable directly
 * afterwards.
 */
package com.example.wyzx.shoppingmallfragment.model;

public class SwipeBean {
    public String ItemId;
    public String ItemLabelName;
    public String ItemContent;
    public String ItemCount;
    public String ItemCommentNum;
    public String ItemDz;
    public String ItemLabelId;


    /**
     * All arguments are Strings assigned in order, so swapping two at a call site compiles but
     * mislabels the data.
     */
    public SwipeBean(String itemId, String itemLabelName, String itemContent, String itemCount, String itemCommentNum, String itemDz, String itemLabelId) {
        ItemId = itemId;
        ItemLabelName = itemLabelName;
        ItemContent = itemContent;
        ItemCount = itemCount;
        ItemCommentNum = itemCommentNum;
        ItemDz = itemDz;
        ItemLabelId = itemLabelId;
    }
}
