// Stand-in for the host: the part of Forge that the mod calls.
package net.minecraftforge.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
	private final List<Object[]> listeners = new ArrayList<>();

	// Keeps each @ForgeSubscribe method of the object, with the object to call it on.
	public void register(Object target) {
		for (Method method : target.getClass().getMethods())
			if (method.isAnnotationPresent(ForgeSubscribe.class))
				listeners.add(new Object[] { target, method });
	}

	// Calls every listener whose parameter type the event is.
	public void post(Object event) {
		// Calls listeners in registration order; Forge's bus orders them by priority instead.
		for (Object[] listener : listeners) {
			Method method = (Method) listener[1];
			if (method.getParameterTypes()[0].isInstance(event))
				try {
					method.invoke(listener[0], event);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
		}
	}
}
