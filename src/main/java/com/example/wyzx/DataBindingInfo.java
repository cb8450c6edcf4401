package com.example.wyzx;

/**
 * The Data Binding Info class to collect all information from the compiler that will be encoded in
 * the BR class, the Binders and in the BindingAdapter.
 */
@SuppressWarnings("unused")
public class DataBindingInfo {


}
