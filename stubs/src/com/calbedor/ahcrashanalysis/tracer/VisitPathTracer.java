package com.calbedor.ahcrashanalysis.tracer;

import android.util.Log;

import org.aspectj.lang.JoinPoint;

/**
 * Stand-in for the host's crash-analysis visit path aspect: logs each fragment create and resume
 * it is told of.
 */
public class VisitPathTracer {
    private static final VisitPathTracer INSTANCE = new VisitPathTracer();

    public static VisitPathTracer aspectOf() {
        return INSTANCE;
    }

    public void onFragmentCreateBefore(JoinPoint joinPoint) {
        Log.d("VisitPathTracer", "create " + joinPoint.getSignature().getDeclaringTypeName());
    }

    public void onFragmentResumeBefore(JoinPoint joinPoint) {
        Log.d("VisitPathTracer", "resume " + joinPoint.getSignature().getDeclaringTypeName());
    }
}
