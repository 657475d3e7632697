/*
 * Keeps a bounded list with the newest element first. add puts each element at the head, and once
 * maxSize elements are held it drops the tail and passes it to an optional FreeObjectPool through
 * free. One ReentrantLock serializes add, clear, setPool and the two snapshot iterator methods.
 * Other inherited LinkedList methods run without it. The lock and pool are transient, so
 * readObject rebuilds the lock after default deserialization.
 */
package com.ibm.sysmgt.raidmgr.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.SerializablePermission;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;

public class CircularList<E> extends LinkedList<E> {

	private static final long serialVersionUID = -8178410611975370947L;

	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	private int maxSize;
	private transient ReentrantLock lock;
	private transient FreeObjectPool<E> pool;

	/**
	 * The size is not checked. If it is zero or less, every add on an empty list calls removeLast,
	 * gets NoSuchElementException and returns false, so the list stays empty.
	 */
	public CircularList(int size) {

		if (size > 0) {

			LOGGER.trace("maxSize is not negative");

		}

		this.maxSize = size;
		this.lock = new ReentrantLock();

	}

	/**
	 * Adds the object at the head of the Circular List, dropping the last
	 * element when the list is full.
	 * 
	 * @param e
	 *            the object to be added at the head
	 */
	@Override
	public boolean add(E e) {

		// Checking for null reference
		if (e == null) {

			LOGGER.info("e is null , returning");
			return false;

		}

		this.lock.lock();

		try {

			// With maxSize 3 and [c, b, a], adding d removes a, frees it to the pool if one is
			// set, and leaves [d, c, b].
			if (size() >= maxSize) {

				E object = removeLast();

				// Returning the dropped element to the pool
				if (pool != null) {

					pool.free(object);

				}

			}

			addFirst(e);

			return true;

		} catch (NoSuchElementException ex) {

			LOGGER.error("NoSuchElementException occurred : ", e);
			return false;

		} finally {

			lock.unlock();

		}

	}

	/**
	 * The index is ignored and the element always goes to the head, so add(5, x) on [b, a] gives
	 * [x, b, a].
	 */
	@Override
	public void add(int index, E e) {

		// Checking for bounds
		if (index < 0) {

			LOGGER.trace("index is negative");

		}

		// Checking for null reference
		if (e == null) {

			LOGGER.trace("e is null");

		} else {

			if (add(e)) {

				LOGGER.trace("Added the element");

			}

		}

	}

	@Override
	public void clear() {

		this.lock.lock();

		try {

			super.clear();

		} finally {

			lock.unlock();

		}

	}

	@Override
	public Iterator<E> iterator() {

		lock.lock();

		try {

			// Returns an iterator over a copy taken under the lock. Later changes to the list do
			// not show in it, and removing through it does not touch the list.
			return stream().collect(Collectors.toList()).iterator();

		} finally {

			lock.unlock();

		}

	}

	/**
	 * This is a separate method from the inherited listIterator(). It returns a list iterator over
	 * a copy taken under the lock.
	 */
	public ListIterator<E> listiterator() {

		lock.lock();

		try {

			return stream().collect(Collectors.toList()).listIterator();

		} finally {

			lock.unlock();

		}

	}

	/**
	 * A null pool is stored and turns off recycling of dropped elements.
	 */
	public void setPool(FreeObjectPool<E> pool) {

		// Checking for null reference
		if (pool == null) {

			LOGGER.trace("pool is null");

		}

		Object[] poolHolder = new Object[] { pool };

		this.lock.lock();

		try {

			this.pool = (FreeObjectPool<E>) poolHolder[0];

		} finally {

			this.lock.unlock();

		}

	}

	private void readObject(ObjectInputStream inputStream) {

		// Checking for null reference
		if (inputStream == null) {

			return;

		}

		// Throws SecurityException if an installed SecurityManager denies the
		// "allowDeserialization" SerializablePermission.
		if (!isAllowedToDeserialize()) {

			throw new SecurityException("Unauthorized deserialization");

		}

		Object[] poolHolder = new Object[] { this.pool };

		try {

			inputStream.defaultReadObject();

			ReentrantLock lockCopy = createReentrantLockCopy();
			// The lock field is transient and null after defaultReadObject, so it must be
			// recreated before add or clear can run.
			this.lock = lockCopy;

			if (poolHolder[0] != null) {

				this.pool = new FreeObjectPool<E>((FreeObjectPool<E>) poolHolder[0]);

			}

		} catch (ClassNotFoundException | IOException e1) {

			if (LOGGER != null) {

				LOGGER.error("Failed to read CircularList : ", e1);

			}

			// The lock is rebuilt even when reading fails, so later calls do not hit a null lock.
			this.lock = createReentrantLockCopy();

		}

	}

	private ReentrantLock createReentrantLockCopy() {

		return new ReentrantLock();

	}

	private boolean isAllowedToDeserialize() {

		SecurityManager securityManager = System.getSecurityManager();

		if(securityManager != null) {

			try {

				securityManager.checkPermission(new SerializablePermission("allowDeserialization"));

				return true;

			} catch (SecurityException se) {

				return false;

			}

		}

		else {

			return true;

		}

	}

}
