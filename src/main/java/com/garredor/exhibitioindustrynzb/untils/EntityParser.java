/*
 * Converts JSON into entity objects, with Gson or a pluggable adapter, and entities back into
 * JSON. createGson builds a Gson that skips fields marked OneToMany, ManyToOne or JsonField, and
 * as Gson asks about each field it records the JsonField ones per declaring class in the static
 * jsonFieldsCache. After an entity is built, fromJson walks that cache for the entity's class and
 * its superclasses and writes each JsonField whose JSON value is an object as that object's raw
 * JSON text. The post-pass therefore relies on some Gson from createGson having already inspected
 * the class. Parse and conversion errors are rethrown as ParserException carrying the offending
 * input.
 */
package com.garredor.exhibitioindustrynzb.untils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import net.tsz.afinal.annotation.sqlite.ManyToOne;
import net.tsz.afinal.annotation.sqlite.OneToMany;

public class EntityParser<T> {
	JsonParser jsonParser = new JsonParser();
	Gson gson;

	/**
	 * When set, it replaces Gson entirely in fromJson(JsonElement, Class).
	 */
	IPaserAdapter<T> adapter;

	public static class ParserException extends UserFriendlyException {

		private static final long serialVersionUID = -33875161931229949L;

		public ParserException(Throwable e) {
			super(e);
		}
	}

	public static Gson createGson() {
		// Dates are read and written as yyyyMMddHHmmss, the same pattern as DateUtil's shared
		// formatter.
		Gson gson = new GsonBuilder().setDateFormat("yyyyMMddHHmmss")
				.setExclusionStrategies(new ExclusionStrategy() {
					public boolean shouldSkipClass(Class<?> arg0) {
						return false;
					}

					public boolean shouldSkipField(FieldAttributes f) {
						// Fields without annotations are never skipped and never cached.
						if(f.getAnnotations().size() == 0){
							return false;
						}
						if(f.getAnnotation(JsonField.class) != null){
							Class declaringClazz = f.getDeclaringClass();
							// The contains check keeps each class's list free of duplicates when
							// Gson asks about the same field again, for example from another Gson
							// instance.
							if(jsonFieldsCache.get(declaringClazz) == null){
								jsonFieldsCache.put(declaringClazz, new ArrayList<FieldAttributes>());
							}
							if(!jsonFieldsCache.get(declaringClazz).contains(f)){
								jsonFieldsCache.get(declaringClazz).add(f);
							}
						}
						return (f
								.getAnnotation(OneToMany.class) != null
								|| f.getAnnotation(ManyToOne.class) != null
								|| f.getAnnotation(JsonField.class) != null) ? true
								
								: false;
					}
				}).create();
		return gson;
	}
	
	/**
	 * Shared by every EntityParser and every Gson from createGson. It is keyed by the class that
	 * declares each field and is filled lazily as Gson inspects classes.
	 */
	public static Hashtable<Class, List<FieldAttributes>> jsonFieldsCache = new Hashtable<Class, List<FieldAttributes>>();


	public EntityParser() {
		this.gson = createGson();
	}

	public EntityParser(IPaserAdapter<T> adapter) {
		this.gson = createGson();
		this.adapter = adapter;
	}
	
	/**
	 * Used by fromJson in place of Gson: initEntity builds the entity, then afterEntityInit
	 * receives the same JSON and that result to finish it.
	 */
	public interface IPaserAdapter<T>{
		
		public T initEntity(JsonElement json, Class<T> clazz);
		
		public void afterEntityInit(JsonElement json, T e);
	}

	/**
	 * 转换Json为通用类
	 */
	public T fromJson(JsonElement json, Class<T> clazz)throws ParserException {
		T e = null;
		if(adapter != null){
			e = adapter.initEntity(json, clazz);
			adapter.afterEntityInit(json, e);
		}else{
			try {
				// Gson leaves the excluded fields alone here, and the loop below fills the
				// JsonField ones.
				e = gson.fromJson(json, clazz);
			} catch (JsonSyntaxException ex) {
				ParserException newEX = new ParserException(ex);
				// Object and array elements are passed on as their JSON text.
				newEX.readFromJson(json.isJsonPrimitive() ? json.getAsString() : json.toString());
				throw newEX;
			} catch (Exception ex) {
				ParserException newEX = new ParserException(ex);
				newEX.setErrorInfo("数据转换失败");
				newEX.readFromJson(json.isJsonPrimitive() ? json.getAsString() : json.toString());
				throw newEX;
			}
		}
		
		if(e != null && json.isJsonObject()){
			// Only object elements carry JsonField values.
			JsonObject jsonObject = json.getAsJsonObject();
			// Entries are keyed by declaring class, so the runtime class and its parents are
			// all looked up.
			for(Class<?> c = e.getClass(); c != null; c = c.getSuperclass()){
			if(jsonFieldsCache.get(c) != null){
				// 带JsonField注解的字段以原始JSON字符串写入
				for(FieldAttributes f : jsonFieldsCache.get(c)){
					try {
						// Fields whose JSON value is an array, a primitive or null are not
						// written, so a JsonField of that kind keeps whatever value it had after
						// construction.
						if(jsonObject.has(f.getName())&&jsonObject.get(f.getName()) != null){
							if(jsonObject.get(f.getName()).isJsonObject()){
								// Looked up on c, the declaring class, because getDeclaredField
								// does not see inherited fields; the field must accept a String.
								Field field = c.getDeclaredField(f.getName());
								field.setAccessible(true);
								field.set(e, jsonObject.get(f.getName()).toString());
							}
						}
					} catch (IllegalAccessException ex) {
						ex.printStackTrace();
					} catch (NoSuchFieldException ex) {
						ex.printStackTrace();
					}
				}
			}
			}
		}

		return e;
	}

	/**
	 * 转换Json为通用类
	 */
	public T fromJson(String json, Class<T> clazz)throws ParserException {

		try {
			// Parse errors, and anything thrown by the element overload including its own
			// ParserException, are wrapped again with the original text.
			return fromJson(this.jsonParser.parse(json), clazz);
		} catch (JsonSyntaxException e) {
			ParserException newEX = new ParserException(e);
			newEX.readFromJson(json);
			throw newEX;
		} catch (Exception e) {
			ParserException newEX = new ParserException(e);
			newEX.setErrorInfo("数据转换失败");
			newEX.readFromJson(json);
			throw newEX;
		}
	}

	public List<T> listFromJson(JsonArray jArray, Class<T> clazz) throws ParserException {
		List<T> rs = new ArrayList<T>();
		// One bad element ends the whole list with its ParserException.
		for (JsonElement jsonObject : jArray) {
			rs.add(fromJson(jsonObject, clazz));
		}
		return rs;
	}

	public List<T> listFromJson(String jSet, Class<T> clazz)throws ParserException {
		JsonArray arr;
		try {
			// Valid JSON that is not an array also fails here, through getAsJsonArray, and is
			// reported as a conversion failure.
			arr = jsonParser.parse(jSet).getAsJsonArray();
		} catch (JsonSyntaxException e) {
			ParserException newEX = new ParserException(e);
			newEX.readFromJson(jSet);
			throw newEX;
		} catch (Exception e) {
			ParserException newEX = new ParserException(e);
			newEX.setErrorInfo("数据转换失败");
			newEX.readFromJson(jSet);
			throw newEX;
		}
		return listFromJson(arr, clazz);
	}

	public String toJson(T t) {
		// Excluded fields, including the JsonField ones, are left out of the output.
		return this.gson.toJson(t);
	}

	public static void main(String[] args) {

	}

}
