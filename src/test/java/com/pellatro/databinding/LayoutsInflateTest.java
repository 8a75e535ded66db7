/*
 * Finds every generated ViewBinding class on the test classpath and inflates each one through the
 * binding's static inflate method, so a missing id or a wrong view type fails here. The layout
 * name, derived from the class name, is used only in messages. Failures are collected with their
 * root cause and reported together, after checking that at least one binding was tried.
 * HiltContext is both the themed context and the parent component that a Hilt view reaches for.
 * Its proxy acts as a builder that remembers the view, then builds a component whose injection
 * does nothing.
 */
package com.pellatro.databinding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;

import com.pellatro.R;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.*;

/**
 * Every layout inflates through its binding class in the app theme: each id the binding names is
 * there with the view type it expects. Hilt views get a view component that injects nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    /** The themed context is also the parent component that Hilt views look for. */
    static class HiltContext extends ContextThemeWrapper implements GeneratedComponentManager<Object> {
        HiltContext(Context base) { super(base, R.style.AppTheme); }

        @Override
        public Object generatedComponent() {
            // A one-element array, so the handler can remember the view passed to view() until
            // build() is called.
            View[] view = new View[1];
            ClassLoader loader = getClass().getClassLoader();
            return Proxy.newProxyInstance(loader, new Class<?>[]{GeneratedComponent.class,
                    ViewComponentManager.ViewComponentBuilderEntryPoint.class, ViewComponentBuilder.class}, (p, m, args) -> {
                if (m.getName().equals("view")) view[0] = (View) args[0];
                // Every other call, including the entry point's builder getter and the builder's
                // chained setters, gets the same proxy back.
                if (!m.getName().equals("build")) return p;
                // The interface is named after the view's class plus _GeneratedInjector; every
                // method of the built proxy returns null, so nothing is injected.
                Class<?> injector = Class.forName(view[0].getClass().getName() + "_GeneratedInjector");
                return Proxy.newProxyInstance(loader, new Class<?>[]{GeneratedComponent.class, ViewComponent.class, injector}, (q, n, a) -> null);
            });
        }
    }

    @Test
    public void everyLayoutInflatesThroughItsBinding() throws Exception {
        Context context = new HiltContext(ApplicationProvider.getApplicationContext());
        LayoutInflater inflater = LayoutInflater.from(context);
        Set<String> files = new TreeSet<>();
        for (URL url : Collections.list(getClass().getClassLoader().getResources("com/pellatro/databinding"))) {
            // new File needs a file: URI, so this expects the binding classes in a directory, not
            // a jar; the TreeSet merges the roots and sorts the names.
            files.addAll(Arrays.asList(new File(url.toURI()).list()));
        }
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        for (String file : files) {
            if (!file.endsWith("Binding.class")) continue;
            Class<?> cls = Class.forName("com.pellatro.databinding." + file.replace(".class", ""));
            // ViewTipsContainerBinding becomes View_Tips_Container and then view_tips_container.
            String layout = cls.getSimpleName().replace("Binding", "").replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
            try {
                ViewBinding binding;
                try {
                    binding = (ViewBinding) cls.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException mergeLayout) {
                    binding = (ViewBinding) cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, new FrameLayout(context));
                }
                if (binding == null || binding.getRoot() == null) failed.add(layout + ": no root");
                inflated++;
            } catch (Exception e) {
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failed.add(layout + ": " + cause);
            }
        }
        assertTrue("no binding classes found", inflated > 0);
        assertTrue("layouts that disagree with their binding:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
