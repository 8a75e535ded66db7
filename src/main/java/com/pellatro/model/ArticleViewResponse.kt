package com.pellatro.model

/**
 * The article-view result; the app reads only the BaseResponse fields around it.
 */
class ArticleViewResponse
