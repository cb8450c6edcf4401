package com.example.wyzx.shoppingmallfragment.view;

/**
 * What a Presenter is attached to; each screen's callback interface extends it.
 */
public interface View {
}
