package com.pellatro.model.serviceproducts

import com.pellatro.model.Secret

/**
 * Lists the signed-in advisor's products; the advisor is known from the Secret fields alone.
 */
class ServiceListRequest : Secret()
