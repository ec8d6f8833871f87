/*
 * Describes BlueTheme to JavaBeans introspection: one bean descriptor, one hidden property, an
 * empty event set list and thirteen method descriptors, which getMethodDescriptors gathers. Each
 * method factory first asks for the method by its exact signature, then falls back to findMethod
 * by name and parameter count. It then builds a MethodDescriptor with named parameters, and if
 * that throws, builds one without parameter info. Every exception goes to handleException, which
 * does nothing, so a failing factory returns null or a partly set descriptor rather than throwing.
 * getAdditionalBeanInfo adds the superclass's BeanInfo from Introspector.
 */
package com.ibm.calendar;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class BlueThemeBeanInfo extends java.beans.SimpleBeanInfo {
/**
 * Answer a PropertyDescriptor for the class property of the BlueTheme
 */
public java.beans.PropertyDescriptor classPropertyDescriptor() {
	// Stays null if both constructions below throw; the setShortDescription call then fails, the
	// outer catch swallows it, and null is returned.
	java.beans.PropertyDescriptor aDescriptor = null;
	try {
		try {
			java.lang.reflect.Method aGetMethod = null;
			try {
				Class[] aGetMethodParameterTypes = new Class[0];
				// getClass is public on Object, so getMethod finds it through BlueTheme as an
				// inherited member.
				aGetMethod = getBeanClass().getMethod("getClass", aGetMethodParameterTypes);
			} catch (Throwable exception) {
				handleException(exception);
				aGetMethod = findMethod(getBeanClass(), "getClass", 0);
			}
			java.lang.reflect.Method aSetMethod = null;
			// With a null write method, the "class" property is read-only.
			aDescriptor = new java.beans.PropertyDescriptor(
				"class", 
				aGetMethod, aSetMethod);
		} catch (Throwable exception) {
			handleException(exception);
			// This second attempt finds accessors by naming convention on the bean class; if it
			// throws as well, control jumps to the outer catch and aDescriptor stays null.
			aDescriptor = new java.beans.PropertyDescriptor(
				"class",
				getBeanClass());
		}
// User-defined property descriptor attributes
		aDescriptor.setShortDescription("The runtime class of this object");
		// Hidden keeps the property out of builder property sheets while leaving it in the
		// descriptor list.
		aDescriptor.setHidden(true);

		
		
		// Stores a named attribute with value false on the descriptor; any tool can read it back
		// with getValue and this exact key.
		aDescriptor.setValue("ivjDesignTimeProperty", new Boolean(false));
	} catch (Throwable exception) {
		handleException(exception);
	};
	return aDescriptor;
}
/**
 * Answer a MethodDescriptor for the equals(java.lang.Object) method
 */
public java.beans.MethodDescriptor equals_javalangObjectMethodDescriptor() {
	java.beans.MethodDescriptor aDescriptor = null;
	try {
		java.lang.reflect.Method aMethod = null;
		try {
			// Exact signature equals(Object); a different parameter type would make getMethod
			// throw and send control to the fallback.
			Class[] aParameterTypes = {Object.class};
			aMethod = getBeanClass().getMethod("equals", aParameterTypes);
		} catch (Throwable exception) {
			handleException(exception);
			// The fallback accepts any public one-argument method named equals, whatever its
			// parameter type.
			aMethod = findMethod(getBeanClass(), "equals", 1);
		}
		try {
			java.beans.ParameterDescriptor aParameterDescriptor1 = new java.beans.ParameterDescriptor();
				// "arg1" is the programmatic name and "obj" the name shown to users.
				aParameterDescriptor1.setName("arg1");
				aParameterDescriptor1.setDisplayName("obj");

			
			java.beans.ParameterDescriptor[] aParameterDescriptors = {
				aParameterDescriptor1
			};
			aDescriptor = new java.beans.MethodDescriptor(
				aMethod,
				aParameterDescriptors);
		} catch (Throwable exception) {
			handleException(exception);
			// Used when building with parameter info fails; the descriptor still wraps the method,
			// even a null one found by neither lookup.
			aDescriptor = new java.beans.MethodDescriptor(aMethod);
		}
// User-defined method descriptor attributes
		aDescriptor.setShortDescription("Compares two Objects for equality");
		// Hidden after the short description is set, so the text is kept but builders do not list
		// the method.
		aDescriptor.setHidden(true);

	} catch (Throwable exception) {
		handleException(exception);
	}
	return aDescriptor;
}
/**
 * A static utility to search for a public method in a given
 * class with the given name, and the number of args.
 * (The return and arg types are not examined.)
 * Null is returned if no method matches.
 */
public static java.lang.reflect.Method findMethod(Class aClass, String methodName, int parameterCount) {
	// Walks getMethods, which covers public methods, inherited ones included, and returns the
	// first entry whose parameter count and then name match. Reflection does not fix array order,
	// so when overloads share a count the match is arbitrary. For "wait" the counts 0, 1 and 2
	// each pick a single method. A null class throws inside the try and yields null.
	try {
		java.lang.reflect.Method[] methods = aClass.getMethods();
		for (int index = 0; index < methods.length; index++) {
			java.lang.reflect.Method method = methods[index];
			// Counting parameters first is cheap and cuts out most methods before the name
			// compare.
			if (method.getParameterTypes().length == parameterCount) {
				if (method.getName().equals(methodName))
					return method;
			}
		}
		return null;
	} catch (Throwable exception) {
		// Any reflection failure, such as a null class or a security denial, is reported as "no
		// match".
		return null;
	}
}
/**
 * Answer a MethodDescriptor for the getAboutThisBean() method
 */
public java.beans.MethodDescriptor getAboutThisBeanMethodDescriptor() {
	java.beans.MethodDescriptor aDescriptor = null;
	try {
		java.lang.reflect.Method aMethod = null;
		try {
			Class[] aParameterTypes = new Class[0];
			// Zero parameter types select getAboutThisBean().
			aMethod = getBeanClass().getMethod("getAboutThisBean", aParameterTypes);
		} catch (Throwable exception) {
			handleException(exception);
			aMethod = findMethod(getBeanClass(), "getAboutThisBean", 0);
		}
		try {
			java.beans.ParameterDescriptor[] aParameterDescriptors = new java.beans.ParameterDescriptor[0];
			aDescriptor = new java.beans.MethodDescriptor(
				aMethod,
				aParameterDescriptors);
		} catch (Throwable exception) {
			handleException(exception);
			aDescriptor = new java.beans.MethodDescriptor(aMethod);
		}
// User-defined method descriptor attributes
		aDescriptor.setExpert(true);
		// Marked both expert and hidden, so builders keep it out of even their expert views.
		aDescriptor.setHidden(true);

	} catch (Throwable exception) {
		handleException(exception);
	}
	return aDescriptor;
}
/**
 * BlueTheme declares no superclass, so this chains to Object's BeanInfo, and Introspector merges
 * its features with the ones described here.
 */
public java.beans.BeanInfo[] getAdditionalBeanInfo() {
	java.beans.BeanInfo superBeanInfo = null;
	java.lang.Class superClass = null;
	try {
		// If getBeanDescriptor returned null, the resulting NullPointerException ends up here and
		// no extra BeanInfo is offered.
		superClass = this.getBeanDescriptor().getBeanClass().getSuperclass();
	} catch (Throwable exception) {
		// No super class was found
		return null;
	}
	try {
		// An IntrospectionException leaves superBeanInfo null, which the check below turns into a
		// null return.
		superBeanInfo = java.beans.Introspector.getBeanInfo(superClass);
	} catch (java.beans.IntrospectionException ie) {
	}
	
	if (superBeanInfo != null) {
		java.beans.BeanInfo ret[] = new java.beans.BeanInfo[1];
		ret[0] = superBeanInfo;
		return ret;
	}

	// Couldn't find any BeanInfo - return null
	return null;
}
public static java.lang.Class getBeanClass() {
	// Static so that findMethod calls and every descriptor factory can name the bean class without
	// an instance.
	return com.ibm.calendar.BlueTheme.class;
}
public static java.lang.String getBeanClassName() {
	// Must match the fully qualified name of the class that getBeanClass returns.
	return "com.ibm.calendar.BlueTheme";
}
/**
 * Answer a BeanDescriptor for the BlueTheme
 */
public java.beans.BeanDescriptor getBeanDescriptor() {
	java.beans.BeanDescriptor aDescriptor = null;
	try {
		// Passing only the bean class means the descriptor records no customizer class.
		aDescriptor = new java.beans.BeanDescriptor(com.ibm.calendar.BlueTheme.class);
		aDescriptor.setDisplayName("BlueTheme");
		aDescriptor.setShortDescription("Provides the calendar with a blue theme");
	} catch (Throwable exception) {
	};
	// The empty catch means a failed construction returns null here; getAdditionalBeanInfo then
	// gives up.
	return aDescriptor;
}
/**
 * Answer a MethodDescriptor for the getClass() method
 */
public java.beans.MethodDescriptor getClassMethodDescriptor() {
	java.beans.MethodDescriptor aDescriptor = null;
	try {
		java.lang.reflect.Method aMethod = null;
		try {
			Class[] aParameterTypes = new Class[0];
			// Uses the same public inherited getClass that classPropertyDescriptor wraps as the
			// "class" property.
			aMethod = getBeanClass().getMethod("getClass", aParameterTypes);
		} catch (Throwable exception) {
			handleException(exception);
			aMethod = findMethod(getBeanClass(), "getClass", 0);
		}
		try {
			java.beans.ParameterDescriptor[] aParameterDescriptors = new java.beans.ParameterDescriptor[0];
			aDescriptor = new java.beans.MethodDescriptor(
				aMethod,
				aParameterDescriptors);
		} catch (Throwable exception) {
			handleException(exception);
			aDescriptor = new java.beans.MethodDescriptor(aMethod);
		}
// User-defined method descriptor attributes
		aDescriptor.setShortDescription("Gets the runtime class of the object");
		aDescriptor.setHidden(true);

	} catch (Throwable exception) {
		handleException(exception);
	}
	return aDescriptor;
}
/**
 * Answer an array of EventSetDescriptors for the BlueTheme
 */
public java.beans.EventSetDescriptor[] getEventSetDescriptors() {
	try {
		// An empty array states that the bean fires no events. Returning null would instead tell
		// Introspector to look for events by reflection.
		java.beans.EventSetDescriptor aDescriptorList[] = {};
		return aDescriptorList;
	} catch (Throwable exception) {
		handleException(exception);
		return null;
	}
}
/**
 * Returns the icon image for the requested icon kind
 * (16x16 or 32x32, color or mono), or null for unknown kinds.
 */
public java.awt.Image getIcon(int iconKind) {
	// The four kind constants are distinct, so at most one branch runs. SimpleBeanInfo.loadImage
	// returns null when the resource cannot be loaded, so a missing GIF also gives null.
	java.awt.Image image = null;
	if (iconKind == ICON_COLOR_16x16)
		image = loadImage("/com/ibm/calendar/images/theme1616.gif");
	if (iconKind == ICON_MONO_16x16)
		image = loadImage("/com/ibm/calendar/images/theme1602.gif");
	if (iconKind == ICON_COLOR_32x32)
		image = loadImage("/com/ibm/calendar/images/theme3216.gif");
	if (iconKind == ICON_MONO_32x32)
		image = loadImage("/com/ibm/calendar/images/theme3202.gif");
	return image;
}
/**
 * Answer a MethodDescriptor for the getImage(java.lang.String) method
 */
public java.beans.MethodDescriptor getImage_javalangStringMethodDescriptor() {
	java.beans.MethodDescriptor aDescriptor = null;
	try {
		java.lang.reflect.Method aMethod = null;
		try {
			Class[] aParameterTypes = {String.class};
			// Exact signature getImage(String) in BlueTheme.
			aMethod = getBeanClass().getMethod("getImage", aParameterTypes);
		} catch (Throwable exception) {
			handleException(exception);
			// The only fallback is a public one-argument method named getImage.
			aMethod = findMethod(getBeanClass(), "getImage", 1);
		}
		try {
			java.beans.ParameterDescriptor aParameterDescriptor1 = new java.beans.ParameterDescriptor();
				aParameterDescriptor1.setName("arg1");
				// The display name "key" matches BlueTheme's own parameter name.
				aParameterDescriptor1.setDisplayName("key");
				
			java.beans.ParameterDescriptor[] aParameterDescriptors = {
				aParameterDescriptor1
			};
			aDescriptor = new java.beans.MethodDescriptor(
				aMethod,
				aParameterDescriptors);
		} catch (Throwable exception) {
			handleException(exception);
			aDescriptor = new java.beans.MethodDescriptor(aMethod);
		}
// User-defined method descriptor attributes
		aDescriptor.setShortDescription("Returns the corresponding image determined by the key string");
		// Expert but not hidden, so builders list it only in their expert or advanced view.
		aDescriptor.setExpert(true);

	} catch (Throwable exception) {
		handleException(exception);
	}
	return aDescriptor;
}
/**
 * Answer an array of MethodDescriptors for the BlueTheme
 */
public java.beans.MethodDescriptor[] getMethodDescriptors() {
	try {
		// Array order here is the order tools receive. Each factory catches its own failures, so
		// an element can be null instead of the whole call failing.
		java.beans.MethodDescriptor aDescriptorList[] = {
			equals_javalangObjectMethodDescriptor(),
			getAboutThisBeanMethodDescriptor(),
			getClassMethodDescriptor(),
			getImage_javalangStringMethodDescriptor(),
			getProperty_javalangStringMethodDescriptor(),
			hashCodeMethodDescriptor(),
			notifyAllMethodDescriptor(),
			notifyMethodDescriptor(),
			setAboutThisBean_javalangStringMethodDescriptor(),
			toStringMethodDescriptor(),
			wait_long_intMethodDescriptor(),
			wait_longMethodDescriptor(),
			waitMethodDescriptor()
		};
		// Returning a non-null array means Introspector uses this list instead of deriving
		// BlueTheme's methods by reflection.
		return aDescriptorList;
	} catch (Throwable exception) {
		handleException(exception);
		return null;
	}
}
/**
 * Answer a MethodDescriptor for the getProperty(java.lang.String) method
 */
public java.beans.MethodDescriptor getProperty_javalangStringMethodDescriptor() {
	java.beans.MethodDescriptor aDescriptor = null;
	try {
		java.lang.reflect.Method aMethod = null;
		try {
			Class[] aParameterTypes = {String.class};
			aMethod = getBeanClass().getMethod("getProperty", aParameterTypes);
		} catch (Throwable exception) {
			handleException(exception);
			aMethod = findMethod(getBeanClass(), "getProperty", 1);
		}
		try {
			java.beans.ParameterDescriptor aParameterDescriptor1 = new java.beans.ParameterDescriptor();
				aParameterDescriptor1.setName("arg1");
				aParameterDescriptor1.setDisplayName("key");

			
			java.beans.ParameterDescriptor[] aParameterDescriptors = {
				aParameterDescriptor1
			};
			aDescriptor = new java.beans.MethodDescriptor(
				aMethod,
				aParameterDescriptors);
		} catch (Throwable exception) {
			handleException(exception);
			aDescriptor = new java.beans.MethodDescriptor(aMethod);
		}
// User-defined method descriptor attributes
		aDescriptor.setShortDescription("Returns the coordinates of that is usefull for the calendar");
		aDescriptor.setExpert(true);

	} catch (Throwable exception) {
		handleException(exception);
	}
	return aDescriptor;
}
/**
 * Answer an array of PropertyDescriptors for the BlueTheme
 */
public java.beans.PropertyDescriptor[] getPropertyDescriptors() {
	try {
		// Only "class" is listed, so the getAboutThisBean and setAboutThisBean pair is not
		// presented as a property of this class.
		java.beans.PropertyDescriptor aDescriptorList[] = {
			classPropertyDescriptor()
		};
		return aDescriptorList;
	} catch (Throwable exception) {
		handleException(exception);
		return null;
	}
}
/**
 * Exceptions raised while building descriptors are ignored.
 */
private void handleException(Throwable exception) {
}
/**
 * Answer a MethodDescriptor for the hashCode() method
 */
public java.beans.MethodDescriptor hashCodeMethodDescriptor() {
	java.beans.MethodDescriptor aDescriptor = null;
	try {
		java.lang.reflect.Method aMethod = null;
		try {
			Class[] aParameterTypes = new Class[0];
			// hashCode is overridden in BlueTheme, so this finds that declaration rather than
			// Object's.
			aMethod = getBeanClass().getMethod("hashCode", aParameterTypes);
		} catch (Throwable exception) {
			handleException(exception);
			// The fallback finds the no-argument hashCode, the only public one with that name.
			aMethod = findMethod(getBeanClass(), "hashCode", 0);
		}
		try {
			java.beans.ParameterDescriptor[] aParameterDescriptors = new java.beans.ParameterDescriptor[0];
			aDescriptor = new java.beans.MethodDescriptor(
				aMethod,
				aParameterDescriptors);
		} catch (Throwable exception) {
			handleException(exception);
			aDescriptor = new java.beans.MethodDescriptor(aMethod);
		}
// User-defined method descriptor attributes
		aDescriptor.setShortDescription("Gets a hash code value for the object");
		aDescriptor.setHidden(true);

	} catch (Throwable exception) {
		handleException(exception);
	}
	return aDescriptor;
}
/**
 * Answer a MethodDescriptor for the notifyAll() method
 */
public java.beans.MethodDescriptor notifyAllMethodDescriptor() {
	java.beans.MethodDescriptor aDescriptor = null;
	try {
		java.lang.reflect.Method aMethod = null;
		try {
			Class[] aParameterTypes = new Class[0];
			// notifyAll is final on Object and public, so it is always visible through the bean
			// class.
			aMethod = getBeanClass().getMethod("notifyAll", aParameterTypes);
		} catch (Throwable exception) {
			handleException(exception);
			// The fallback finds the no-argument notifyAll.
			aMethod = findMethod(getBeanClass(), "notifyAll", 0);
		}
		try {
			java.beans.ParameterDescriptor[] aParameterDescriptors = new java.beans.ParameterDescriptor[0];
			aDescriptor = new java.beans.MethodDescriptor(
				aMethod,
				aParameterDescriptors);
		} catch (Throwable exception) {
			handleException(exception);
			aDescriptor = new java.beans.MethodDescriptor(aMethod);
		}
// User-defined method descriptor attributes
		aDescriptor.setShortDescription("Wakes up all threads that are waiting on this object's monitor");
		aDescriptor.setHidden(true);

	} catch (Throwable exception) {
		handleException(exception);
	}
	return aDescriptor;
}
/**
 * Answer a MethodDescriptor for the notify() method
 */
public java.beans.MethodDescriptor notifyMethodDescriptor() {
	java.beans.MethodDescriptor aDescriptor = null;
	try {
		java.lang.reflect.Method aMethod = null;
		try {
			Class[] aParameterTypes = new Class[0];
			// Like notifyAll, this is Object's final public method, reached through BlueTheme.
			aMethod = getBeanClass().getMethod("notify", aParameterTypes);
		} catch (Throwable exception) {
			handleException(exception);
			// The fallback finds the no-argument notify.
			aMethod = findMethod(getBeanClass(), "notify", 0);
		}
		try {
			java.beans.ParameterDescriptor[] aParameterDescriptors = new java.beans.ParameterDescriptor[0];
			aDescriptor = new java.beans.MethodDescriptor(
				aMethod,
				aParameterDescriptors);
		} catch (Throwable exception) {
			handleException(exception);
			aDescriptor = new java.beans.MethodDescriptor(aMethod);
		}
// User-defined method descriptor attributes
		aDescriptor.setShortDescription("Wakes up a single thread that is waiting on this object's monitor");
		aDescriptor.setHidden(true);

	} catch (Throwable exception) {
		handleException(exception);
	}
	return aDescriptor;
}
/**
 * Answer a MethodDescriptor for the setAboutThisBean(java.lang.String) method
 */
public java.beans.MethodDescriptor setAboutThisBean_javalangStringMethodDescriptor() {
	java.beans.MethodDescriptor aDescriptor = null;
	try {
		java.lang.reflect.Method aMethod = null;
		try {
			Class[] aParameterTypes = {String.class};
			// Exact signature setAboutThisBean(String).
			aMethod = getBeanClass().getMethod("setAboutThisBean", aParameterTypes);
		} catch (Throwable exception) {
			handleException(exception);
			aMethod = findMethod(getBeanClass(), "setAboutThisBean", 1);
		}
		try {
			java.beans.ParameterDescriptor aParameterDescriptor1 = new java.beans.ParameterDescriptor();
				aParameterDescriptor1.setName("arg1");
				// The display name is the bean-style property name formed from setAboutThisBean.
				aParameterDescriptor1.setDisplayName("aboutThisBean");

			
			java.beans.ParameterDescriptor[] aParameterDescriptors = {
				aParameterDescriptor1
			};
			aDescriptor = new java.beans.MethodDescriptor(
				aMethod,
				aParameterDescriptors);
		} catch (Throwable exception) {
			handleException(exception);
			aDescriptor = new java.beans.MethodDescriptor(aMethod);
		}
// User-defined method descriptor attributes
		aDescriptor.setShortDescription("Sets the aboutThisBean property value");
		// Expert and hidden together, the same pair as the getter's descriptor, so the accessor
		// pair is treated alike.
		aDescriptor.setExpert(true);
		aDescriptor.setHidden(true);

	} catch (Throwable exception) {
		handleException(exception);
	}
	return aDescriptor;
}
/**
 * Answer a MethodDescriptor for the toString() method
 */
public java.beans.MethodDescriptor toStringMethodDescriptor() {
	java.beans.MethodDescriptor aDescriptor = null;
	try {
		java.lang.reflect.Method aMethod = null;
		try {
			Class[] aParameterTypes = new Class[0];
			// BlueTheme does not declare toString, so this resolves to the inherited
			// Object.toString.
			aMethod = getBeanClass().getMethod("toString", aParameterTypes);
		} catch (Throwable exception) {
			handleException(exception);
			aMethod = findMethod(getBeanClass(), "toString", 0);
		}
		try {
			java.beans.ParameterDescriptor[] aParameterDescriptors = new java.beans.ParameterDescriptor[0];
			aDescriptor = new java.beans.MethodDescriptor(
				aMethod,
				aParameterDescriptors);
		} catch (Throwable exception) {
			handleException(exception);
			aDescriptor = new java.beans.MethodDescriptor(aMethod);
		}
// User-defined method descriptor attributes
		aDescriptor.setShortDescription("Gets the string representation of the object");
		aDescriptor.setHidden(true);

	} catch (Throwable exception) {
		handleException(exception);
	}
	return aDescriptor;
}
/**
 * Answer a MethodDescriptor for the wait(long, int) method
 */
public java.beans.MethodDescriptor wait_long_intMethodDescriptor() {
	java.beans.MethodDescriptor aDescriptor = null;
	try {
		java.lang.reflect.Method aMethod = null;
		try {
			// Primitive class objects are needed here; Long.class or Integer.class would not match
			// wait(long, int).
			Class[] aParameterTypes = {long.class, int.class};
			aMethod = getBeanClass().getMethod("wait", aParameterTypes);
		} catch (Throwable exception) {
			handleException(exception);
			// Two parameters pick out this overload alone among the three wait methods.
			aMethod = findMethod(getBeanClass(), "wait", 2);
		}
		try {
			java.beans.ParameterDescriptor aParameterDescriptor1 = new java.beans.ParameterDescriptor();
				aParameterDescriptor1.setName("arg1");
				aParameterDescriptor1.setDisplayName("timeout");
			java.beans.ParameterDescriptor aParameterDescriptor2 = new java.beans.ParameterDescriptor();
				aParameterDescriptor2.setName("arg2");
				// Parameter order must follow the signature: timeout first, then nanos.
				aParameterDescriptor2.setDisplayName("nanos");
				
			java.beans.ParameterDescriptor[] aParameterDescriptors = {
				aParameterDescriptor1,
				aParameterDescriptor2
			};
			aDescriptor = new java.beans.MethodDescriptor(
				aMethod,
				aParameterDescriptors);
		} catch (Throwable exception) {
			handleException(exception);
			aDescriptor = new java.beans.MethodDescriptor(aMethod);
		}
// User-defined method descriptor attributes
		aDescriptor.setShortDescription("Waits to be notified by another thread of a change in this object specified amount of time");
		aDescriptor.setHidden(true);

	} catch (Throwable exception) {
		handleException(exception);
	}
	return aDescriptor;
}
/**
 * Answer a MethodDescriptor for the wait(long) method
 */
public java.beans.MethodDescriptor wait_longMethodDescriptor() {
	java.beans.MethodDescriptor aDescriptor = null;
	try {
		java.lang.reflect.Method aMethod = null;
		try {
			Class[] aParameterTypes = {long.class};
			// One long parameter selects wait(long) and not wait(long, int).
			aMethod = getBeanClass().getMethod("wait", aParameterTypes);
		} catch (Throwable exception) {
			handleException(exception);
			// With a count of 1, findMethod can only find wait(long).
			aMethod = findMethod(getBeanClass(), "wait", 1);
		}
		try {
			java.beans.ParameterDescriptor aParameterDescriptor1 = new java.beans.ParameterDescriptor();
				aParameterDescriptor1.setName("arg1");
				// Here the display name repeats the programmatic name "arg1", unlike the
				// two-argument overload.
				aParameterDescriptor1.setDisplayName("arg1");
				
			java.beans.ParameterDescriptor[] aParameterDescriptors = {
				aParameterDescriptor1
			};
			aDescriptor = new java.beans.MethodDescriptor(
				aMethod,
				aParameterDescriptors);
		} catch (Throwable exception) {
			handleException(exception);
			aDescriptor = new java.beans.MethodDescriptor(aMethod);
		}
// User-defined method descriptor attributes
		aDescriptor.setShortDescription("Waits to be notified by another thread of a change in this object specified amount of time");
		aDescriptor.setHidden(true);

	} catch (Throwable exception) {
		handleException(exception);
	}
	return aDescriptor;
}
/**
 * Answer a MethodDescriptor for the wait() method
 */
public java.beans.MethodDescriptor waitMethodDescriptor() {
	java.beans.MethodDescriptor aDescriptor = null;
	try {
		java.lang.reflect.Method aMethod = null;
		try {
			Class[] aParameterTypes = new Class[0];
			// No parameter types select the untimed wait().
			aMethod = getBeanClass().getMethod("wait", aParameterTypes);
		} catch (Throwable exception) {
			handleException(exception);
			// A count of 0 separates this overload from the timed ones.
			aMethod = findMethod(getBeanClass(), "wait", 0);
		}
		try {
			java.beans.ParameterDescriptor[] aParameterDescriptors = new java.beans.ParameterDescriptor[0];
			aDescriptor = new java.beans.MethodDescriptor(
				aMethod,
				aParameterDescriptors);
		} catch (Throwable exception) {
			handleException(exception);
			aDescriptor = new java.beans.MethodDescriptor(aMethod);
		}
// User-defined method descriptor attributes
		aDescriptor.setShortDescription("Waits to be notified by another thread of a change in this object");
		// All three wait overloads are hidden, like the other Object monitor methods described
		// here.
		aDescriptor.setHidden(true);

	} catch (Throwable exception) {
		handleException(exception);
	}
	return aDescriptor;
}}
