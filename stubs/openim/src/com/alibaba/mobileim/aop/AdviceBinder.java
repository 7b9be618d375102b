/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * keeps which advice class customises which point. The stand-in has no chat screens, so the
 * bindings are only kept.
 */
package com.alibaba.mobileim.aop;

import java.util.EnumMap;
import java.util.Map;

public class AdviceBinder {

    private static final Map<PointCutEnum, Class<?>> advices = new EnumMap<>(PointCutEnum.class);

    public static void bindAdvice(PointCutEnum pointCut, Class<?> adviceClass) {
        advices.put(pointCut, adviceClass);
    }

    public static Class<?> getAdvice(PointCutEnum pointCut) {
        return advices.get(pointCut);
    }
}
