package com.pelvivo;

import androidx.databinding.MergedDataBinderMapper;

/**
 * This module's binder mapper, as the data binding compiler would generate it: no layout of the
 * module is inflated through DataBindingUtil, so it merges no mapper and maps none.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
