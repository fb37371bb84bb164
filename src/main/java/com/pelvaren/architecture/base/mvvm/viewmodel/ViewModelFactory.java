/*
 * Application-wide NewInstanceFactory that builds ViewModels reflectively, handing the class's
 * public constructors, its generic superclass and the Application to ReflectUtils.newInstance.
 * getInstance lazily creates one shared factory with double-checked locking on the volatile
 * INSTANCE. destroyInstance clears that instance so the next call builds a fresh one.
 */
package com.pelvaren.architecture.base.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelvaren.architecture.utils.CompatUtils;
import com.pelvaren.architecture.utils.ReflectUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Application mApplication;
    /**
     * Volatile so the unlocked first check sees a fully constructed factory.
     */
    private static volatile ViewModelFactory INSTANCE;

    private ViewModelFactory(Application application) {
        mApplication = application;
    }

    /**
     * The first caller's Application is kept; later calls passing another Application still get
     * the first instance.
     */
    public static ViewModelFactory getInstance(Application application) {

        if (INSTANCE == null) {
            synchronized (ViewModelFactory.class) {

                if (INSTANCE == null) {
                    INSTANCE = new ViewModelFactory(application);
                }
            }
        }
        return INSTANCE;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try{
            // Reloads the class by its binary name, so nested, local and anonymous classes
            // resolve as well.
            Class<?> viewModelClass = Class.forName(modelClass.getName());

            // The superclass with its type arguments goes to newInstance; getConstructors offers
            // only public constructors.
            final Type genericSuperclass = ReflectUtils.getGenericSuperclass(viewModelClass);

            return (T) ReflectUtils.newInstance(viewModelClass.getConstructors(),
                    genericSuperclass,
                    mApplication);
        }catch (AssertionError | ClassNotFoundException | IllegalAccessException | InstantiationException | InvocationTargetException e){
            // Listed reflection failures go to CompatUtils.handleThrowable, and if that returns,
            // control reaches the IllegalArgumentException below; other unchecked exceptions
            // propagate unchanged.
            CompatUtils.handleThrowable( e);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
    @VisibleForTesting
    public static void destroyInstance() {
        // Unsynchronized reset marked for tests; the next getInstance builds a new factory from
        // its argument.
        INSTANCE = null;
    }

}
