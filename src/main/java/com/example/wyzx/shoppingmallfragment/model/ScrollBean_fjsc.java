package com.example.wyzx.shoppingmallfragment.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the right-side sectioned list: a header row holds header, a content row holds t.
 */
public class ScrollBean_fjsc extends SectionEntity<ScrollBean_fjsc.ScrollItemBean> {

    public ScrollBean_fjsc(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ScrollBean_fjsc(ScrollItemBean t) {
        super(t);
    }

    public static class ScrollItemBean {
        private String text;

        public ScrollItemBean(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
