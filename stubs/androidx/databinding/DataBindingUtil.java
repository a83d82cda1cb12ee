// Stand-in for androidx.databinding's DataBindingUtil (the data binding runtime is not served).
// With no generated mapper, the binding class is the one the owner (an activity or fragment
// declared as Base<XxxBinding>) names; its generated XxxBindingImpl is used where there is one.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class DataBindingUtil {

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, Object owner) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        try {
            Class<?> type = bindingClassOf(owner.getClass());
            try {
                type = Class.forName(type.getName() + "Impl", true, type.getClassLoader());
            } catch (ClassNotFoundException ignored) {
                // no generated Impl: the binding class itself looks its views up
            }
            @SuppressWarnings("unchecked")
            T binding = (T) type.getConstructor(DataBindingComponent.class, View.class).newInstance(null, root);
            return binding;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding for " + owner.getClass().getName(), e);
        }
    }

    private static Class<?> bindingClassOf(Class<?> cls) {
        for (; cls != null; cls = cls.getSuperclass()) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && ViewDataBinding.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        throw new IllegalStateException("No binding type");
    }
}
