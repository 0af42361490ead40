/*
 * Carries the captured arguments of PCSignInFragment.onCreateView. When run, it forwards them
 * unchanged to PCSignInFragment.inflateView and returns whatever that produces.
 */
package com.calbedor.plugin.usergrowth.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AHUIInjector invokes this around-closure for onCreateView. The state order is fragment,
 * inflater, container, savedInstanceState, join point, matching the array PCSignInFragment builds.
 */
public class PCSignInFragmentOnCreateViewClosure extends AroundClosure {
        /**
         * The state array is held as given; run reads slots 0 to 4, so it needs at least five
         * elements in that order.
         */
        public PCSignInFragmentOnCreateViewClosure(Object[] state) {
                super(state);
        }

        @Override
        public Object run(Object[] args) {
                // args is not read; the captured state supplies every argument.
                Object[] state = this.state;
                PCSignInFragment fragment = (PCSignInFragment) state[0];
                LayoutInflater inflater = (LayoutInflater) state[1];
                ViewGroup container = (ViewGroup) state[2];
                Bundle savedInstanceState = (Bundle) state[3];
                JoinPoint joinPoint = (JoinPoint) state[4];
                // The join point from slot 4 goes to inflateView together with the four view
                // arguments.
                return PCSignInFragment.inflateView(fragment, inflater, container, savedInstanceState, joinPoint);
        }
}
