/*
 * Part of the in-memory Firebase Realtime Database stand-in (not served by any registry): turns the
 * app's objects into plain stored values and back by simple reflection. An object is stored as a
 * map of its fields and public getters (named by @PropertyName, @Exclude left out; a getter wins
 * over a field); a list as a map keyed "0", "1" ...; ServerValue.TIMESTAMP as the current time.
 * Reading sets each stored key through its setter, or else its field.
 */
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ValueMapper {

    private ValueMapper() {
    }

    static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        HashMap<String, Object> map = new HashMap<>();
        if (value instanceof Map) {
            if (ServerValue.TIMESTAMP.equals(value)) {
                return System.currentTimeMillis();
            }
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putPlain(map, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object element : (Collection<?>) value) {
                putPlain(map, String.valueOf(i++), element);
            }
        } else {
            for (Class<?> c = value.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    String key = name(field.getAnnotation(PropertyName.class), field.getName());
                    if (stored(field.getModifiers()) && !field.isSynthetic() && !field.isAnnotationPresent(Exclude.class)
                            && !map.containsKey(key)) {
                        field.setAccessible(true);
                        putPlain(map, key, get(field, value));
                    }
                }
            }
            for (Method method : value.getClass().getMethods()) {
                String property = getterProperty(method);
                if (property != null && !method.isAnnotationPresent(Exclude.class)) {
                    String key = name(method.getAnnotation(PropertyName.class), property);
                    map.remove(key);
                    putPlain(map, key, invoke(method, value));
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putPlain(Map<String, Object> map, String key, Object value) {
        Object plain = toPlain(value);
        if (plain != null) {
            map.put(key, plain);
        }
    }

    /** A deep copy of a plain value, so callers may change what they read. */
    static Object copy(Object plain) {
        if (!(plain instanceof Map)) {
            return plain;
        }
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) plain).entrySet()) {
            map.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return map;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Object plain, Type type) {
        if (plain == null) {
            return null;
        }
        Class<?> raw = rawClass(type);
        if (raw == Object.class) {
            return copy(plain);
        }
        if (raw == String.class) {
            return String.valueOf(plain);
        }
        if (raw == Boolean.class || raw == boolean.class) {
            return plain;
        }
        if (raw == Long.class || raw == long.class) {
            return ((Number) plain).longValue();
        }
        if (raw == Integer.class || raw == int.class) {
            return ((Number) plain).intValue();
        }
        if (raw == Double.class || raw == double.class) {
            return ((Number) plain).doubleValue();
        }
        if (raw == Float.class || raw == float.class) {
            return ((Number) plain).floatValue();
        }
        if (raw.isEnum()) {
            return Enum.valueOf((Class<Enum>) raw, (String) plain);
        }
        Map<String, Object> map = (Map<String, Object>) plain;
        if (Map.class.isAssignableFrom(raw)) {
            HashMap<String, Object> result = new HashMap<>();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                result.put(entry.getKey(), convert(entry.getValue(), typeArgument(type, 1)));
            }
            return result;
        }
        if (Collection.class.isAssignableFrom(raw)) {
            TreeMap<Integer, Object> ordered = new TreeMap<>();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                ordered.put(Integer.valueOf(entry.getKey()), entry.getValue());
            }
            List<Object> result = new ArrayList<>();
            for (Object element : ordered.values()) {
                result.add(convert(element, typeArgument(type, 0)));
            }
            return result;
        }
        return toBean(map, raw);
    }

    private static Object toBean(Map<String, Object> map, Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Method setter = setter(type, entry.getKey());
                Field field = setter == null ? field(type, entry.getKey()) : null;
                if (setter != null) {
                    Object value = convert(entry.getValue(), setter.getGenericParameterTypes()[0]);
                    if (value != null) {
                        setter.invoke(bean, value);
                    }
                } else if (field != null) {
                    Object value = convert(entry.getValue(), field.getGenericType());
                    if (value != null) {
                        field.set(bean, value);
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Can't map to " + type.getName(), e);
        }
    }

    /** The public setter for the stored key: named by @PropertyName, or set + the key, or set + its field's name. */
    private static Method setter(Class<?> type, String key) {
        Field field = field(type, key);
        for (Method method : type.getMethods()) {
            if (method.getName().startsWith("set") && method.getParameterTypes().length == 1
                    && !Modifier.isStatic(method.getModifiers()) && !method.isAnnotationPresent(Exclude.class)) {
                String property = decapitalize(method.getName().substring(3));
                if (key.equals(name(method.getAnnotation(PropertyName.class), property))
                        || (field != null && field.getName().equals(property))) {
                    return method;
                }
            }
        }
        return null;
    }

    private static Field field(Class<?> type, String key) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (stored(field.getModifiers()) && !field.isAnnotationPresent(Exclude.class)
                        && key.equals(name(field.getAnnotation(PropertyName.class), field.getName()))) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static String getterProperty(Method method) {
        String name = method.getName();
        if (method.getParameterTypes().length != 0 || Modifier.isStatic(method.getModifiers())
                || method.getDeclaringClass() == Object.class) {
            return null;
        }
        if (name.startsWith("get") && name.length() > 3) {
            return decapitalize(name.substring(3));
        }
        if (name.startsWith("is") && name.length() > 2
                && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
            return decapitalize(name.substring(2));
        }
        return null;
    }

    private static boolean stored(int modifiers) {
        return !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers);
    }

    private static String name(PropertyName annotation, String property) {
        return annotation != null ? annotation.value() : property;
    }

    private static String decapitalize(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof WildcardType) {
            return rawClass(((WildcardType) type).getUpperBounds()[0]);
        }
        return type instanceof Class ? (Class<?>) type : Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[index] : Object.class;
    }

    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object invoke(Method method, Object target) {
        try {
            return method.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
