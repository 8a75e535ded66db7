package com.pellatro.model

/**
 * The get-share-link result; the app reads only the BaseResponse fields around it.
 */
class GetShareLinkResponse
