/*
 * Keeps two indexes, changed only inside synchronized methods: each message type maps to its
 * subscriber callbacks, and each subscriber maps to the types it registered. A type appears in a
 * subscriber's list once per subscription. setCallback adds to both indexes. bind removes one
 * subscriber from one type and drops the subscriber entry once its list is empty. remove takes the
 * subscriber out of all its types and always drops its entry.
 */
package app.push;

import com.didi.sdk.messagecenter.model.PushMessage;

import app.push.callback.SubscriberCallback;
import app.push.handler.HandlerBinder;
import app.push.subscription.Subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SubscriptionRegistry implements HandlerBinder {

  public final Map<Class<? extends PushMessage>, CopyOnWriteArrayList<SubscriberCallback>> subscribersByType =
      new HashMap<>();

  public final Map<Object, List<Class<? extends PushMessage>>>
      typesBySubscriber = new HashMap<>();

  /**
   * Subscriptions are matched by reference identity, and release() is called on each callback that
   * is removed.
   */
  private void removeSubscriberFromType(Object subscriber, Class<?> eventType) {
    List<SubscriberCallback> list = subscribersByType.get(eventType);
    if (list != null) {
      int size = list.size();
      for (int i = 0; i < size; i++) {
        SubscriberCallback callbackMessage = list.get( i);
        if (callbackMessage.subscription!=null && callbackMessage.subscription.subscriber == subscriber) {
          list.remove(i);

          callbackMessage.release();
          // Moving i and size back one step stops the element that shifted into slot i from being
          // skipped. For example, with [A, B, A] and subscriber A, both A entries are removed.
          i--;
          size--;
        }
      }
    }

  }

  @Override
  public synchronized void setCallback(Object subscriber, Subscription callback) {
    Class<? extends PushMessage> messageType = callback.messageType;
    CopyOnWriteArrayList<SubscriberCallback> subscribers = subscribersByType.get( messageType );
    if (subscribers == null) {
      subscribers = new CopyOnWriteArrayList();
      subscribersByType.put( messageType, subscribers );
    }
    subscribers.add( new SubscriberCallback( callback ) );
    List<Class<? extends PushMessage>> subscribedTypes = typesBySubscriber.get( subscriber );
    if (subscribedTypes == null) {
      subscribedTypes = new ArrayList();
      typesBySubscriber.put( subscriber, subscribedTypes );
    }
    subscribedTypes.add(messageType);

  }

  @Override
  public synchronized boolean bind(Object subscriber, Class<? extends PushMessage> messageType) {
    List<Class<? extends PushMessage>> subscribedTypes = typesBySubscriber.get(subscriber);
    if (subscribedTypes != null) {
      // This removes every copy of the type, because setCallback adds it once for each topic
      // subscription.
      while (subscribedTypes.remove(messageType)) { }
      removeSubscriberFromType(subscriber, messageType);
      if (subscribedTypes.isEmpty()) {
        typesBySubscriber.remove(subscriber);
      }
      // This returns true whenever the subscriber is registered, even if it never held this type.
      return true;
    }
    String msg = "Subscriber to unregister was not registered :" + String.valueOf(subscriber.getClass());
    return false;
  }

  @Override
  public synchronized boolean unbindLegacy(Object subscriber) {
      // This only reports whether the subscriber is registered and removes nothing.
      return typesBySubscriber.containsKey( subscriber );
  }

  @Override
  public synchronized boolean remove(Object subscriber) {
    List<Class<? extends PushMessage>> datas= typesBySubscriber.get(subscriber);
    if (datas!=null) {
      // Repeated types in the list do no harm, because after the first pass no matching entries
      // are left for that type.
      for(Class<? extends PushMessage> messageType:datas){
        removeSubscriberFromType(subscriber, messageType);
      }
      typesBySubscriber.remove(subscriber);
      return true;
    }
    String msg = "Subscriber to unregister was not registered :" + String.valueOf(subscriber.getClass());
    return false;
  }
}
