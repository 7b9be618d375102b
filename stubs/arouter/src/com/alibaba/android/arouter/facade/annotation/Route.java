/*
 * Stand-in for ARouter's @Route (com.alibaba:arouter-annotation): the path an activity is opened by.
 * Kept at run time, where the stand-in ARouter reads it from the manifest's activities.
 */
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {

    /** The route's path, e.g. "/app/LoginActivity". */
    String path();
}
