package com.example.standin;

/**
 * Part of the stand-in for the app's backend: merchant entry (shop status, entry records, categories and brands, the Qiniu upload token).
 */
final class MarketApi {
    MarketApi(Router r) {
    }
}
