/*
 * Contract for posting parameters and headers to a URL and returning the body.
 */
package com.talvetra.mdp.paycenter.net

interface IHttpClient {
    
    @Throws(Exception::class)
    fun doPost(url: String, body: Map<String, Any?>?, headers: Map<String, String>?): String
}
