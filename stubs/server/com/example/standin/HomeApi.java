package com.example.standin;

/**
 * Part of the stand-in for the app's backend: the home tab (config, banner, cases, likes, shares, the decoration classroom, the city list).
 */
final class HomeApi {
    HomeApi(Router r) {
    }
}
