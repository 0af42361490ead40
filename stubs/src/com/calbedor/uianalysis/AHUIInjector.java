package com.calbedor.uianalysis;

import android.util.Log;
import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Stand-in for the host's UI analysis aspect: its around advice on a fragment's onCreateView
 * proceeds with the closure and returns the view it makes, noting which fragment made it.
 */
public class AHUIInjector {
    private static final AHUIInjector INSTANCE = new AHUIInjector();

    public static AHUIInjector aspectOf() {
        return INSTANCE;
    }

    public View aroundAllFragmentCreateView(ProceedingJoinPoint joinPoint) {
        try {
            View view = (View) joinPoint.proceed();
            Log.d("AHUIInjector", "created view of " + joinPoint.getSignature().getDeclaringTypeName());
            return view;
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
