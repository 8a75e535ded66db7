package com.pellatro;

import androidx.databinding.BindingBuildInfo;

/**
 * Carries the data binding build marker annotation; has no members.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
