/*
 * Produces EventView objects for Dagger by calling provideEventView on the stored EventModule. get
 * passes through provideInstance to proxyProvideEventView, which rejects a null result, and the
 * static create builds the factory from a module.
 */
package com.ixteto.nflfootball.injector.module;

import com.ixteto.nflfootball.ui.event.EventView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventModule_ProvideEventViewFactory implements Factory<EventView> {
  private final EventModule module;

  public EventModule_ProvideEventViewFactory(EventModule module) {
    this.module = module;
  }

  @Override
  public EventView get() {
    return provideInstance(module);
  }

  public static EventView provideInstance(EventModule module) {
    return proxyProvideEventView(module);
  }

  public static EventModule_ProvideEventViewFactory create(EventModule module) {
    return new EventModule_ProvideEventViewFactory(module);
  }

  public static EventView proxyProvideEventView(EventModule instance) {
    // A null view throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideEventView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
