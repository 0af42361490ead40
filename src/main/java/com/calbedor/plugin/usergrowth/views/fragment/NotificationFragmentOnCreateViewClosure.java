/*
 * Holds the arguments of an intercepted NotificationFragment.onCreateView call. When run, it
 * unpacks them and hands them to NotificationFragment.inflateView, then passes back whatever that
 * returns.
 */
package com.calbedor.plugin.usergrowth.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AHUIInjector invokes this around-closure to do the real onCreateView work. The state order is
 * fragment, inflater, container, savedInstanceState, join point, matching the array built in
 * onCreateView.
 */
public class NotificationFragmentOnCreateViewClosure extends AroundClosure {
        /**
         * The array is kept as the closure state, and its length and element order must match the
         * indexes that run reads.
         */
        public NotificationFragmentOnCreateViewClosure(Object[] state) {
                super(state);
        }

        @Override
        public Object run(Object[] args) {
                // args is not read; everything comes from the captured state.
                Object[] state = this.state;
                // Each cast throws ClassCastException if a slot holds the wrong type, and a state
                // shorter than five elements throws ArrayIndexOutOfBoundsException.
                NotificationFragment fragment = (NotificationFragment) state[0];
                LayoutInflater inflater = (LayoutInflater) state[1];
                ViewGroup container = (ViewGroup) state[2];
                Bundle savedInstanceState = (Bundle) state[3];
                JoinPoint joinPoint = (JoinPoint) state[4];
                return NotificationFragment.inflateView(fragment, inflater, container, savedInstanceState, joinPoint);
        }
}
