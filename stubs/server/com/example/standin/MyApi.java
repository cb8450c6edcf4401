package com.example.standin;

/**
 * Part of the stand-in for the app's backend: the my tab (addresses, reservations and collects, wallet).
 */
final class MyApi {
    MyApi(Router r) {
    }
}
