package me.tallaro.qiye.secretaries.module.extra.view.breadcrumb;

import android.content.Context;

public class ResourceUtil {

    // Looks up a resource id by reflection on the app's R class; returns 0 if not found.
    public static int getResourceId(Context context, String type, String name) {
        int resourceId = 0;
        String packageName = context.getPackageName();
        Class localClass;
        try {
            // Nested R classes are named like R$layout; the part after '$' is compared with type.
            Class[] classArr = Class.forName(packageName + ".R").getClasses();
            int length = classArr.length;
            int i = 0;
            while(true) {
                // When nothing matches, localClass is null and the result stays 0.
                if(i >= length) {
                    localClass = null;
                    break;
                }

                localClass = classArr[i];
                if(localClass.getName().split("\\$")[1].equals(type)) {
                    break;
                }

                i++;
            }

            if(localClass != null) {
                // The fields are static, so the argument to getInt is ignored.
                resourceId = localClass.getField(name).getInt(localClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resourceId;
    }

}
