package com.example.standin;

/**
 * Part of the stand-in for the app's backend: Qiniu's upload service (region query on uc.qbox.me, form upload on the up hosts, upload logs on uplog.qbox.me).
 */
final class QiniuApi {
    QiniuApi(Router r) {
    }
}
