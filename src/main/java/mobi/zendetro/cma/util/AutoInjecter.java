/*
 * Wires Android screens by annotation: a class marks its type with a layout annotation and its
 * fields and methods with view ids. It then calls onCreate to set the layout and inject to fill
 * the fields and attach click handlers. Both methods use reflection to walk the class chain,
 * starting at the object's runtime class and moving up to superclasses. The caller passes a
 * ViewContentor and a ViewFinder, so any object that can set a layout or find views can use this.
 * The views must already exist in whatever the finder searches, so inject runs after the layout is
 * in place.
 */
package mobi.zendetro.cma.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 基于注解的视图与事件注入工具类
 */
public class AutoInjecter {

    /**
     * 用于定义setContentview方法的接口，用于重构方法
     */
    public interface ViewContentor {
        /**
         * onCreate passes the layout resource id it found to this method.
         */
        void setContentView(int layoutResID);
    }

    /**
     * 用于定义findViewById方法的接口，用于重构方法
     */
    public interface ViewFinder {
        /**
         * inject finds every annotated field's view and every listener target through this lookup.
         */
        View findViewById(int id);
    }

    /**
     * 用于注入进行setContentView的注解，注入到Activity的子类上
     */
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ContentLayout {
        /**
         * The layout resource id, passed unchanged to ViewContentor.setContentView.
         */
        public int value();
    }

    /**
     * Names the layout by string instead of by id; onCreate casts the object to Context and
     * resolves the name as a "layout" resource of that Context's own package. An empty name, the
     * default, sets no layout but still ends the search.
     */
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ContentIdLayout {
        public String value() default "";
    }

    /**
     * 用于注入组件的注解，注入到Activity的子类的成员变量或者Fragement子类的成员变量上
     */
    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ViewInject {
        /**
         * The view is looked up through ViewFinder, and whatever it returns is written into the
         * field.
         */
        public int value();
    }

    /**
     * When left empty, the field's own name is used, so a field named title resolves the id
     * resource "title". inject applies this only when the object is a Context, because the name is
     * resolved through that Context's resources and package.
     */
    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ViewIdInject {
        public String value() default "";
    }

    /**
     * 用于注入ViewOnClick方法的注解，注入到Activity的子类的成员方法上或者Fragement子类的成员方法上
     */
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ViewOnClickListener {
        /**
         * The annotated method may take no parameters or a single View; a method with more
         * parameters is not called on click.
         */
        public int value();
    }

    /**
     * 用于注入AdapterViewOnItemClick方法的注解，注入到Activity的子类的成员方法上或者Fragement子类的成员方法上
     */
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface AdapterViewOnItemClickListener {
        /**
         * The method may declare zero to four parameters and receives the same number of leading
         * values from (parent, view, position, id).
         */
        public int value();
    }

    /**
     * Activity中使用setContentView
     */
    public static void onCreate(Object object, ViewContentor viewContentor) {
        // The first class in the chain that carries either annotation decides the layout, so a
        // subclass's annotation takes priority over its ancestors'.
        Class<?> class1 = object.getClass();
        while (!class1.equals(Object.class)) {
            ContentLayout contentLayoutView = class1.getAnnotation(ContentLayout.class);
            // ContentLayout is checked first, so a class that carries both annotations uses the
            // numeric id.
            if (contentLayoutView != null) {
                viewContentor.setContentView(contentLayoutView.value());
                break;
            }
            ContentIdLayout contentIdLayout = class1.getAnnotation(ContentIdLayout.class);
            if (contentIdLayout != null) {
                Context mContext = (Context)object;
                String viewName = contentIdLayout.value();
                if (!StringUtils.isEmpty(viewName)) {
                    int viewId = mContext.getResources().getIdentifier(viewName, "layout", mContext.getPackageName());
                    viewContentor.setContentView(viewId);
                }
                break;
            }

            // The loop stops at Object, so a hierarchy with no annotation sets no layout.
            class1 = class1.getSuperclass();
        }
    }

    /**
     * 注入视图与方法
     */
    public static void inject(Object object, Class<?> root, ViewFinder viewFinder) {
        // Stops before root, so members declared in root or its ancestors are never injected. root
        // must be the object's class or one of its superclasses; if root equals the object's
        // class, nothing is injected.
        Class<?> c = object.getClass();
        while (!root.equals(c)) {
            // 初始化此类的所有成员变量
            Field[] fields = c.getDeclaredFields();
            for (Field field : fields) {
                // Lets private fields be written; this runs for every declared field, annotated or
                // not.
                field.setAccessible(true);
                Annotation[] annotations = field.getAnnotations();
                for (Annotation annotation : annotations) {
                    if (annotation instanceof ViewInject) {// 获取到注解的为View 组件注入
                        try {
                            int viewId = ((ViewInject) annotation).value();
                            View view = viewFinder.findViewById(viewId);
                            field.set(object, view);
                        } catch (Exception e) {
                            // A failure on one field is logged under the field's description, and
                            // the remaining fields are still processed.
                            Log.e(field.toString(), "", e);
                        }
                    } else if (annotation instanceof ViewIdInject) {
                        // A ViewIdInject field on an object that is not a Context is skipped
                        // without a log entry.
                        if (object instanceof Context) {
                            try {
                                Context mContext = (Context) object;
                                String viewName = ((ViewIdInject) annotation).value();
                                if (viewName.isEmpty()) {
                                    viewName = field.getName();
                                }
                                int viewId = mContext.getResources().getIdentifier(viewName, "id",
                                        mContext.getPackageName());
                                View view = viewFinder.findViewById(viewId);
                                field.set(object, view);
                            } catch (Exception e) {
                                Log.e(field.toString(), "", e);
                            }
                        }
                    }
                }
            }

            
            // 初始化此类所有的事件监听方法
            Method[] methods = c.getDeclaredMethods();
            for (Method method : methods) {
                // Lets private handler methods be called later from the listener.
                method.setAccessible(true);
                Annotation[] annotations = method.getAnnotations();
                for (Annotation annotation : annotations) {
                    if (annotation instanceof ViewOnClickListener) {// 获取到注解的为视图监听方法
                        // 做相应的监听
                        int id = ((ViewOnClickListener) annotation).value();
                        View view = viewFinder.findViewById(id);
                        // Setting a listener replaces any earlier one on that view. Subclasses are
                        // processed before superclasses, so when both annotate the same id, the
                        // superclass handler is the one left attached.
                        view.setOnClickListener(new MethodOnClickListener(method, object));
                    } else if (annotation instanceof AdapterViewOnItemClickListener) {
                        // 做相应的监听
                        int id = ((AdapterViewOnItemClickListener) annotation).value();
                        // The view found for this id must be an AdapterView, such as a ListView,
                        // for the cast to succeed.
                        AdapterView<?> adapterView = (AdapterView<?>) viewFinder.findViewById(id);
                        adapterView.setOnItemClickListener(new MethodOnItemClickListener(method, object));
                    }
                }
            }
            // Moves to the parent class so inherited annotated members are handled too.
            c = c.getSuperclass();
        }
    }

    /////////////////////////////////////////////////////////////////
    //  监听回调的内部类
    //  MethodOnClickListener 视图单击的反射回调,给注解的视图添加OnClickListener 事件
    //  MethodOnItemClickListener 适配器视图单击的反射回调,给注解的视图添加OnItemClickListener 事件
    /////////////////////////////////////////////////////////////////
    private static class MethodOnClickListener implements View.OnClickListener {
        /**
         * The reflected handler method, called on target each time a click occurs.
         */
        private Method method;
        private Object target;

        public MethodOnClickListener(Method method, Object target) {
            this.method = method;
            this.target = target;
        }

        @Override
        public void onClick(View v) {
            // 相应的回调
            Log.i("", "=====MethodOnClickListenera=====begin=====");
            // The call time is logged in milliseconds under an empty tag, before and after the
            // call.
            long start = System.currentTimeMillis();
            try {
                // The declared parameter count picks the call: 0 passes nothing, 1 passes the
                // clicked View, and 2 or more skips the call.
                int pTypeLength = method.getParameterTypes().length;
                switch (pTypeLength) {
                    case 0:
                        method.invoke(target);
                        break;
                    case 1:
                        method.invoke(target, v);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any reflection failure, including an exception thrown inside the handler, is
                // printed and swallowed, so the click callback returns normally.
                e.printStackTrace();
            }
            long end = System.currentTimeMillis();
            Log.i("", "=====MethodOnClickListenera=====end=====" + (end - start) + "=====");
        }

    }

    /**
     * The item-click counterpart of MethodOnClickListener; it forwards the callback's arguments in
     * order, trimmed to the handler's parameter count.
     */
    private static class MethodOnItemClickListener implements AdapterView.OnItemClickListener {

        private Method method;
        private Object target;

        public MethodOnItemClickListener(Method method, Object target) {
            this.method = method;
            this.target = target;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 相应的回调
            Log.i("", "=====MethodOnClickListenera=====begin=====");
            long start = System.currentTimeMillis();
            try {
                // For example, a handler declared (AdapterView, View, int) gets parent, view and
                // position; a handler with five or more parameters is not called.
                int pTypeLength = method.getParameterTypes().length;
                switch (pTypeLength) {
                    case 0:
                        method.invoke(target);
                        break;
                    case 1:
                        method.invoke(target, parent);
                        break;
                    case 2:
                        method.invoke(target, parent, view);
                        break;
                    case 3:
                        // position is boxed to Integer here and unboxed by reflection into the
                        // handler's int parameter.
                        method.invoke(target, parent, view, position);
                        break;
                    case 4:
                        method.invoke(target, parent, view, position, id);
                        break;
                    default:
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            long end = System.currentTimeMillis();
            Log.i("", "=====MethodOnClickListenera=====end=====" + (end - start) + "=====");
        }

    }

}
