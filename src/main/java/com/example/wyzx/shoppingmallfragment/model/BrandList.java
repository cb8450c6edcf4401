/*
 * Empty model class with no fields or methods.
 */
package com.example.wyzx.shoppingmallfragment.model;

public class BrandList {
}
