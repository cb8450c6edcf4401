package com.example.standin;

/**
 * Part of the stand-in for the app's backend: the mall (shops, goods, brands, categories, cart count, orders).
 */
final class MallApi {
    MallApi(Router r) {
    }
}
