// Stand-in for Bukkit's EventHandler: marks a listener's method that takes one event (stubs/, not the real API).
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {

	EventPriority priority() default EventPriority.NORMAL;

	/** When true, the method is not called for an event that is already cancelled. */
	boolean ignoreCancelled() default false;
}
