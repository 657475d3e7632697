package com.bratavik.maxview.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.List;
import java.util.ListIterator;

/**
 * This is a two way iterator for the generic list collection <code>List</code>
 * to iterate at any point in forward or reverse direction. This class provides
 * the appropriate methods for the same. This class acts like the iterator class
 * <code>ListIterator</code> to include some additional functionality.
 * @param <E> specifies the element to be iterated
 */
public class TwoWayIterator <E> {
  /**
   * static object to be used in synchronized blocks <code>Object</code>
   */
  private static final Object LOCK = new Object();
  /**
   * stores the actual iterator <code>ListIterator</code>
   */
  private ListIterator<E> iterator;
  /**
   * the size of the future/past elements <code>ListIterator</code>
   */
  private int size;
  /**
   * determines whether the next or previous() functions has been called
   * <code>ListIterator</code>
   */
  private boolean next;
  private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

  /**
   * constructs the iterator basing on the list <code>List</code>
   * @param list <code>List</code>
   */
  public TwoWayIterator (List<E> list) {

    // A null list leaves the iterator unset, so every later navigation call throws
    // NullPointerException.
    if (list != null) {
      iterator = list.listIterator();
      // Size is a snapshot taken here. isEnd compares against it, not against the current list
      // size.
      size = list.size();
    }
  }

  /**
   * initializes the iterator with the list <code>List</code>
   * @param list <code>List</code>
   * @param advance determines to shift by one unit or not
   */
  public TwoWayIterator (List<E> list, boolean advance) {

    this(list);
    // With advance set, the first element is skipped and the cursor starts at index 1.
    if (advance) {
      if (list != null) {
        if (iterator.hasNext()) {
          iterator.next();
        }
      }
    }
  }

  /**
   * Specifies if the list has additional elements in the forward direction
   * @return If the list has more elements <code>boolean</code>.
   */
  public boolean hasNext () {

    // LOCK is static, so calls on all TwoWayIterator instances serialise on this one monitor.
    synchronized (LOCK) {
      return iterator.hasNext();
    }
  }

  /**
   * Specifies if the list has additional elements in the reverse direction
   * @return If the list has previous elements <code>boolean</code>.
   */
  public boolean hasPrevious () {

    synchronized (LOCK) {
      return iterator.hasPrevious();
    }
  }

  /**
   * Specifies if the iterator has reached the start
   * @return <code>boolean</code> true if the iterator is at the start else
   * false.
   */
  public boolean isBegin () {

    synchronized (LOCK) {
      return iterator.previousIndex() == -1;
    }
  }

  /**
   * Specifies if the iterator has reached the end
   * @return <code>boolean</code> true if the iterator is at the end else
   * false.
   */
  public boolean isEnd () {

    synchronized (LOCK) {
      return iterator.nextIndex() == size;
    }
  }

  /**
   * Shifts the iterator to the specific element
   * @param e the object to which the iterator is to be moved to <code>E</code>.
   */
  public void moveTo (E e) {
    // Matches by identity (==), not equals, and searches only forward from the cursor. If there is
    // no match, the cursor is left at the end of the list.
    if (e != null){
      synchronized (LOCK) {
        while (iterator.hasNext()) {
          E element = iterator.next();
          if (element == e) {
            // On a match the cursor steps back before the element, unless the element is the last
            // one and not the first. In [a, b, c], moveTo(b) leaves the cursor before b, while
            // moveTo(c) leaves it after c.
            if ((iterator.previousIndex() == 0)
                            || (iterator.nextIndex() != size)) {
              iterator.previous();
            }
            break;
          }
        }
      }
      return;
    }    
      LOGGER.trace("e is null");    
  }

  /**
   * Shifts the iterator to the next element and retreives the element in the
   * forward direction
   * @return the next element <code>E</code>.
   */
  public E next () {

    synchronized (LOCK) {
      E element = null;
      if (iterator.hasNext()) {
        element = iterator.next();
        // The flag records the last direction moved. A ListIterator returns the same element again
        // after reversing, so a second step skips it. The flag starts false, so the first next()
        // on a fresh iterator over [a, b, c] returns b.
        if (!next) {
          if (iterator.hasNext()) {
            element = iterator.next();
          }
        }
      }
      // The flag is set even when nothing was returned. Null means no element remained forward.
      next = true;
      return element;
    }
  }

  /**
   * Shifts the iterator to the previous element and retreives the element in
   * the reverse direction
   * @return the previous element <code>E</code>.
   */
  public E previous () {

    synchronized (LOCK) {
      E element = null;
      if (iterator.hasPrevious()) {
        element = iterator.previous();
        // Mirrors next(): after next() returned b in [a, b, c], previous() steps twice and returns
        // a, not b again.
        if (next) {
          if (iterator.hasPrevious()) {
            element = iterator.previous();
          }
        }
      }
      next = false;
      return element;
    }
  }
}
