/*
 * Uses reflection over R.id: for each public field, it reads the id constant of the same name and
 * assigns the view found under it. A name with no id constant fails and is rethrown as
 * IllegalStateException. An id that is missing from the inflated layout leaves the field null.
 */
package com.obtelin.cgjj.databinding;

import android.view.View;

import com.xxjr.sjdt.R;

import java.lang.reflect.Field;

/**
 * Hand-written view bindings: each public field of a binding is the view whose id has its name.
 */
class ViewBindings {
    static <T> T bind(T binding, View root) {
        try {
            for (Field field : binding.getClass().getFields()) {
                field.set(binding, root.findViewById(R.id.class.getField(field.getName()).getInt(null)));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return binding;
    }
}
