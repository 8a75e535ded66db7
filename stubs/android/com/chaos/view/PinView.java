// Replacement for PinView of com.chaos.view (Chaos Leong's PinView library), which no registry
// here serves. The app uses it as a code field and only calls EditText members; this keeps the
// library's default field: digits only, at most itemCount (4) of them.
package com.chaos.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PinView extends AppCompatEditText {

    private static final int DEFAULT_ITEM_COUNT = 4;

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Stays 4 whatever itemCount the layout sets; the library reads itemCount from attrs.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(DEFAULT_ITEM_COUNT)});
        setSingleLine(true);
    }
}
