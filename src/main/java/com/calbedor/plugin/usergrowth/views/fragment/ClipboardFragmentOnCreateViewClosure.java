/*
 * An AspectJ around closure that unpacks the state array built in ClipboardFragment.onCreateView
 * and calls createView with it, so the layout is inflated when AHUIInjector's around handling
 * proceeds.
 */
package com.calbedor.plugin.usergrowth.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClipboardFragmentOnCreateViewClosure extends AroundClosure {
    public ClipboardFragmentOnCreateViewClosure(Object[] args) {
        super(args);
    }
    /**
     * The args parameter is not used. The values come from the stored state, in the order that
     * onCreateView packed them.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClipboardFragment fragment = (ClipboardFragment)state[0];
        LayoutInflater inflater = (LayoutInflater)state[1];
        ViewGroup container = (ViewGroup)state[2];
        Bundle savedInstanceState = (Bundle)state[3];
        JoinPoint joinPoint = (JoinPoint)state[4];
        return ClipboardFragment.createView(fragment,inflater,container,savedInstanceState,joinPoint);
    }
}
