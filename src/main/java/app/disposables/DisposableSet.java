/*
 * Keeps a thread-safe group of JsonParsers items that are disposed together, stored in an
 * OpenHashSet when kind is 0 and in a LinkedList otherwise; each public method branches on kind.
 * add creates the store lazily. dispose takes and clears the store under the monitor, then
 * disposes each item outside the lock. After disposal, add disposes the incoming item at once and
 * returns false, and remove returns false. The volatile disposed flag gives a lock-free fast path,
 * and it is checked again inside the synchronized block before any state changes.
 */
package app.disposables;

import app.util.ExceptionHelper;
import app.util.OpenHashSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.logging.AppLog;

import app.errors.CompositeException;

import app.disposal.DisposableCollection;

public final class DisposableSet implements JsonParsers, DisposableCollection {

    /**
     * Holds an OpenHashSet or a List depending on kind, and is null until the first add and again
     * after dispose; it is read and written only while holding this monitor.
     */
    public Object items;
    /**
     * Read without the lock for the fast path, then checked again under the lock, because another
     * thread may dispose in between.
     */
    public volatile boolean disposed;
    // 0: items are kept in an open hash set, otherwise in a linked list
    public final int kind;

    public DisposableSet(int kind) {
        this.kind = kind;
    }

    /**
     * Both branches return the same flag.
     */
    public final boolean isDisposed() {
        switch (kind) {
            case 0:
                return disposed;
            default:
                return disposed;
        }
    }

    /**
     * The list-backed form of add. An item offered after disposal is disposed on the spot rather
     * than dropped, so it still gets released.
     */
    private boolean addInternal(JsonParsers disposable) {
        boolean added;
        added = false;
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List set;
                    set = (List) items;
                    // The list is created on first use, so a set that never receives an item
                    // allocates nothing.
                    if (set == null) {
                        set = new LinkedList();
                        items = set;
                    }

                    set.add(disposable);
                    added = true;
                    return added;
                }
            }
        }

        disposable.dispose();
        return added;
    }

    /**
     * Returns true only if the item was stored. Duplicate handling follows OpenHashSet for kind 0,
     * while the list accepts repeated items.
     */
    public final boolean add(JsonParsers disposable) {
        switch (kind) {
            case 0:
                if (!disposed) {
                    synchronized (this) {
                        if (!disposed) {
                            OpenHashSet _items = (OpenHashSet) items;
                            if (_items == null) {
                                _items = new OpenHashSet();
                                items = _items;
                            }

                            _items.add(disposable);
                            return true;
                        }
                    }
                }

                // Reached when the set was already disposed, or became disposed while this call
                // waited for the lock.
                disposable.dispose();
                return false;
            default:
                return addInternal(disposable);
        }
    }

    /**
     * The list-backed dispose. The list is detached under the lock and its items are disposed
     * after the lock is released, so an item's dispose code never runs while this monitor is held.
     */
    private void disposeAll() {
        if (!disposed) {
            List list;
            synchronized (this) {
                if (disposed) {
                    return;
                }

                disposed = true;
                list = (List) items;
                // Clearing items stops any later remove from finding the detached entries.
                items = null;
            }

            List errors;
            if (list != null) {
                errors = null;
                Iterator iterator = list.iterator();

                while (iterator.hasNext()) {
                    JsonParsers disposable = (JsonParsers) iterator.next();

                    // Each failure is collected and the loop continues, so one throwing item does
                    // not stop the rest from being disposed.
                    try {
                        disposable.dispose();
                    } catch (Throwable th) {
                        AppLog.logError(th);
                        if (errors == null) {
                            errors = new ArrayList();
                        }
                        errors.add(th);
                    }
                }
                // A single failure is rethrown through ExceptionHelper.wrapOrThrow; two or more
                // are thrown together as one CompositeException.
                if (errors != null) {
                    if (errors.size() == 1) {
                        throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
                    } else {
                        throw new CompositeException(errors);
                    }
                }
            }
        }
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0:
                if (disposed) {
                    return;
                }

                OpenHashSet set;
                List errors;
                synchronized (this) {
                    if (disposed) {
                        return;
                    }

                    disposed = true;
                    set = (OpenHashSet) items;
                    items = null;
                }

                // Errors are gathered across the whole sweep and thrown only after every item has
                // been tried.
                errors = null;

                if (set != null) {
                    // Walks the raw backing array of the hash set, whose empty slots hold null and
                    // fail the instanceof test, so they are skipped.
                    Object[] keys = set.keys;

                    for (Object o : keys) {
                        if (o instanceof JsonParsers) {
                            try {
                                ((JsonParsers) o).dispose();
                            } catch (Throwable th) {
                                AppLog.logError(th);
                                if (errors == null) {
                                    errors = new ArrayList();
                                }
                                ((List) errors).add(th);
                            }
                        }
                    }

                    if (errors != null) {
                        if (((List) errors).size() == 1) {
                            throw ExceptionHelper.wrapOrThrow((Throwable) ((List) errors).get(0));
                        }
                        throw new CompositeException((List) errors);
                    }
                }
                break;
            default:
                disposeAll();
                break;
        }
    }

    @Override
    public final boolean remove(JsonParsers disposable) {
        switch (kind) {
            case 0:
                // A null item is rejected before the disposed check, so it throws even after
                // disposal.
                if (disposable == null) {
                    throw new NullPointerException("Disposable item is null");
                }
                if (!disposed) {
                    synchronized (this) {
                        if (disposed) {
                            return false;
                        }

                        OpenHashSet _items = (OpenHashSet) items;
                        if (_items != null) {
                            Object[] keys = _items.keys;
                            // mask is the table length minus one, so & mask keeps an index inside
                            // the array; with 16 slots the mask is 15 and index 17 wraps to 1.
                            int mask = _items.mask;
                            // spread the hash code the same way the set does on insertion
                            int hash = disposable.hashCode() * -1640531527;
                            int pos = (hash ^ hash >>> 16) & mask;
                            Object current = keys[pos];
                            if (current == null) {
                                return false;
                            }
                            // linear probing until the item or an empty slot is found
                            while (!current.equals(disposable)) {
                                pos = pos + 1 & mask;
                                current = keys[pos];
                                if (current == null) {
                                    return false;
                                }
                            }
                            // The count drops at once, but the freed slot is cleared only when the
                            // shift below reaches the end of the chain.
                            _items.size--;
                            // move following entries back so their probe chains stay reachable
                            while (true) {
                                int next = pos + 1;
                                while (true) {
                                    next &= mask;
                                    Object entry = keys[next];
                                    if (entry == null) {
                                        // Once an empty slot ends the chain, the last hole left by
                                        // the shifting is cleared.
                                        keys[pos] = null;
                                        return true;
                                    }
                                    int entryHash = entry.hashCode() * -1640531527;
                                    int home = (entryHash ^ entryHash >>> 16) & mask;
                                    // An entry may fill the hole at pos only if its home slot is
                                    // not cyclically inside (pos, next]. With mask 7, pos 2 and
                                    // next 3: home 1 moves in, and home 3 stays. With wrap, pos 6
                                    // and next 1: home 5 moves in, and home 7 stays.
                                    if (pos <= next ? pos >= home || home > next : pos >= home && home > next) {
                                        keys[pos] = entry;
                                        pos = next;
                                        break;
                                    }
                                    next++;
                                }
                            }
                        }
                    }
                }

                // Also reached when the set is disposed or nothing was ever added.
                return false;
            default:
                return removeInternal(disposable);
        }
    }

    /**
     * The list-backed form of remove: List.remove matches by equals and removes only the first
     * equal entry.
     */
    private boolean removeInternal(JsonParsers disposable) {
        if (disposable == null)
            throw new NullPointerException("Disposable item is null");

        if (disposed)
            return false;

        synchronized (this) {
            if (disposed)
                return false;

            List set = (List) this.items;
            return set != null && set.remove(disposable);
        }
    }

    /**
     * The item is disposed only if this call removed it, so an item that is absent, or that an
     * earlier dispose has already handled, is not disposed twice by this path. Both branches are
     * identical.
     */
    public final boolean removeAndDispose(JsonParsers disposable) {
        boolean flag = false;
        switch (kind) {
            case 0:
                if (remove(disposable)) {
                    disposable.dispose();
                    flag = true;
                }
                break;
            default:
                if (remove(disposable)) {
                    disposable.dispose();
                    flag = true;
                }
        }
        return flag;
    }
}
