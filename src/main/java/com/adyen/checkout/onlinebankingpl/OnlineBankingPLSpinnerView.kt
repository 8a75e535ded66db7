/*
 * Binds the generic issuer-list spinner view to the OnlineBankingPL payment method and component
 * types; @JvmOverloads generates the constructors Android needs for inflating it from XML layouts.
 */
package com.adyen.checkout.onlinebankingpl

import android.content.Context
import android.util.AttributeSet
import com.adyen.checkout.components.model.payments.request.OnlineBankingPLPaymentMethod
import com.adyen.checkout.issuerlist.IssuerListSpinnerView

class OnlineBankingPLSpinnerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : IssuerListSpinnerView<OnlineBankingPLPaymentMethod, OnlineBankingPLComponent>(context, attrs, defStyle)
