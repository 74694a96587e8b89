/*
 * Looks up Android resource ids by type and name in the running package, and at startup fills
 * static fields by reflection. The init methods first overwrite the public static fields of the
 * nested classes of com.galvolin.utils.R with the ids the running app gives those names, falling
 * back to the app's own R class when the name lookup returns 0. A second pass then sets each
 * GalvolinString field from the string whose R.string field is tivic_ plus its name, using the ids
 * the first pass wrote.
 */
package com.galvolin.utils;

import android.content.Context;
import android.content.res.Resources;

import java.lang.reflect.Field;
import java.util.HashMap;

public final class ResourcesUtil implements NotProguard {
	public static final String TAG = "ResourcesUtil";

	public static final String ANIM = "anim";
	public static final String COLOR = "color";
	public static final String DIMEN = "dimen";
	public static final String DRAWABLE = "drawable";
	public static final String ID = "id";
    public static final String LAYOUT = "layout";
    public static final String STRING = "string";
    public static final String STYLE = "style";
    
    
    public static int getAnimId(Context context,String animName){
	return getResourcesIdByName(context, ANIM, animName);
    }
    
    public static int getColorId(Context context,String colorName){
	return getResourcesIdByName(context, COLOR, colorName);
    }
    
    public static int getDimenId(Context context,String dimenName){
	return getResourcesIdByName(context, DIMEN, dimenName);
    }
    
    public static int getDrawableId(Context context,String drawableName){
	return getResourcesIdByName(context, DRAWABLE, drawableName);
    }
    
    public static int getLayoutId(Context context,String layoutName){
	return getResourcesIdByName(context, LAYOUT, layoutName);
    }
    
    
    /**
     * Keys each nested class of the app's R by the text after $, so R$drawable becomes drawable;
     * returns null if that class is absent, and the caller's classMap.get then throws
     * NullPointerException.
     */
    private static HashMap<String, Class<?>> getResourcesClass(Context context) {
	HashMap<String, Class<?>> out = null;
	try {
	    Class<?> cls = Class.forName(context.getPackageName()+".R");
			Class<?>[] classes = cls.getClasses();
			out = new HashMap<String, Class<?>>();
	    for(int i=0;i<classes.length;i++){
		out.put(classes[i].getName().split("\\$")[1],  classes[i]);
	    }
	} catch (ClassNotFoundException e) {

	}
	return out;
    }
    
    private static int getResourcesIdByName(Context context,String className,String name){
	return context.getResources().getIdentifier(name, className,context.getPackageName());
    }
    
    public static int getResourcesIdByName(Resources resources,String packageName,String className,String name){
	    return resources.getIdentifier(name, className,
					    packageName);
    }
    
    /**
     * 根据string的name得到string的值
     * 
     * @param context
     * @param name
     * @return
     */
    public static String getStringFormResouse(Context context, String name) {
		// An unknown name gives id 0, and getString(0) throws Resources.NotFoundException instead
		// of returning null.
		return context.getResources().getString(
			getResourcesIdByName(context, STRING, name));
    }
    
    public static int getStringId(Context context,String stringName){
	return getResourcesIdByName(context, STRING, stringName);
    }
    
    public static int getStyleId(Context context,String styleName){
	return getResourcesIdByName(context, STYLE, styleName);
    }
    
    public static int getViewID(Context context,String viewIdName){
	return getResourcesIdByName(context, ID, viewIdName);
    }
    
    /**
     * 根据R类和TivicloudString类的字段从res中拉取资源
     * @param context
     */
    public static void initResources(Context context){
    	Field[] tiviFields;
    	Field[] fields;
    	Field tiviStringField;
    	Class<?>[] RStringClasses = null;
    	
    	Resources resources = context.getResources();
		String packageName = context.getPackageName();
		
		HashMap<String, Class<?>> classMap = null;
		
		try {
		    
		    // The fields of this R's nested classes supply the names to resolve, and their values
		    // are overwritten below.
		    Class<?> RCls = com.galvolin.utils.R.class;
			Class<?> GalvolinStringCls = com.galvolin.utils.GalvolinString.class;
			Class<?>[] RClasses = RCls.getClasses();
			for(Class<?> RClass : RClasses){
				// R$layout gives layout, which is also passed as the type to getIdentifier.
				String type = RClass.getName().split("\\$")[1];
				// Keeps the string class for the second pass; if R has none, every field there
				// fails with a logged NullPointerException.
				if(type.equals(STRING))
					RStringClasses = new Class<?>[]{RClass};
				fields = RClass.getFields();
				for(Field field : fields){
					try {
						if(field.isSynthetic()) 
							continue;
						
						int fieldId = getResourcesIdByName(resources, packageName,
								type, field.getName());
						// An id of 0 means the name is unknown under the running package, so the
						// id is read from the same-named field of the app's R instead; that class
						// map is built once, on the first miss.
						if(fieldId == 0){
							if(classMap == null)
								classMap = getResourcesClass(context);
							Class<?> hostRClass = classMap.get(type);
							Debug.d(TAG, "init field " + field.getName() + " = " + fieldId + " ，from " + type);
							fieldId = hostRClass.getField(field.getName()).getInt(null);
							Debug.d(TAG, "init field " + field.getName() + " = " + fieldId + " ，from " + type + "finish");
						}else{
							Debug.d(TAG, "init x field " + field.getName() + " = " + fieldId + " ，from " + fieldId);
						}
						// Succeeds only if the R field is not final; otherwise the exception is
						// logged below and the old id stays.
						field.set(null, fieldId);
					} catch (Exception e) {
						Debug.w(TAG, "res tivic_"+ field.getName()+"not found");
						Debug.w(e);
					}
				}
			}
		
			tiviFields = GalvolinStringCls.getFields();
			for(Field tiviField : tiviFields){
				try {
					if(tiviField.isSynthetic()) 
						continue;
					// Each GalvolinString field name is matched to an R.string field prefixed
					// with "tivic_", so about_title reads tivic_about_title.
					tiviStringField = RStringClasses[0].getField("tivic_"+tiviField.getName());
					// Reads the id the first loop wrote into R.string, so that loop must finish
					// first.
					int fieldId = tiviStringField.getInt(null);
		 			Debug.d(TAG, "init x field " + tiviField.getName() + " = " + resources.getString(fieldId) + " ，from " + resources.getString(fieldId));
					// A missing string resource makes getString throw, so this field stays null
					// and the failure is logged.
					tiviField.set(null, resources.getString(fieldId));
				} catch (Exception e) {
					Debug.w(TAG, "string tivic_"+ tiviField.getName()+"not found");
					Debug.w(e);
				} 
			}
		} catch (Exception e) {
		    Debug.e(TAG, "init res error：");
		    Debug.e(e);
		    // Only failures outside the per-field try blocks reach here, such as getClasses or
		    // splitting a class name.
		    throw new RuntimeException("GalvolinPlatform Init Failed : Cannot find R class of Context : " + context.getPackageName());
		}
    }
    
    
    /**
     * Same two passes as initResources, but only the string class is remapped, any failed id
     * lookup aborts the whole call, and a missing tivic_ resource leaves its field null without
     * logging.
     */
    public static void initString(Context context){
    	Field tiviStringField;
    	Field[] tiviFields;
    	Field[] fields;
    	Class<?>[] RClasses;
    	Class<?> RStringCls = null;
    	Class<?> RCls;
    	Class<?> GalvolinStringCls;
    	Resources resources = context.getResources();
		String packageName = context.getPackageName();
		
		HashMap<String, Class<?>> classMap = null;
		try {
		    
		    RCls = com.galvolin.utils.R.class;
			GalvolinStringCls = com.galvolin.utils.GalvolinString.class;
			RClasses = RCls.getClasses();
			for(Class<?> RClass : RClasses){
				String type = RClass.getName().split("\\$")[1];
				if(!type.equals(STRING)) 
					continue;
				RStringCls = RClass;
				fields = RClass.getFields();
				for(Field field : fields){
					int fieldId = getResourcesIdByName(resources, packageName,
							type, field.getName());
					if(fieldId == 0){
						if(classMap == null)
							classMap = getResourcesClass(context);
						Class<?> hostRClass = classMap.get(type);
						fieldId = hostRClass.getField(field.getName()).getInt(null);
					}
					field.set(null, fieldId);	
				}
			}
		
			tiviFields = GalvolinStringCls.getFields();
			for(Field tiviField : tiviFields){
				try {
					tiviStringField = RStringCls.getField("tivic_"+tiviField.getName());
					tiviField.set(null, resources.getString(tiviStringField.getInt(null)));
				} catch (Exception e) {} 
			}
		} catch (Exception e) {
		    throw new RuntimeException("GalvolinPlatform Init Failed : Cannot find R class of Context : " + context.getPackageName());
		}
    }
}
