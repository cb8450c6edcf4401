package com.example.standin;

/**
 * Part of the stand-in for the app's backend: the release tab and order wizard (areas, designer and worker types and searches, decoration orders, materials, the designer's submitted case).
 */
final class ReleaseApi {
    ReleaseApi(Router r) {
    }
}
