/*
 * Stand-in for ObjectBox's BoxStore: ObjectBox needs its native library, which is not served for
 * every host this app builds on. This store keeps each entity's records (property id -> value) in
 * memory, ordered by id, and writes them to one file in the store's folder after every committed
 * change, so they are there again when the store is next opened. On open it checks the entities it
 * is given against the model. One process-wide lock orders the writes.
 */
package io.objectbox;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class BoxStore {
    private static final Set<String> openFiles = ConcurrentHashMap.newKeySet();
    public static volatile Thread openFilesCheckerThread;

    private final Map<Class<?>, EntityInfo<?>> infos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new ConcurrentHashMap<>();
    private final File file;
    private HashMap<String, TreeMap<Long, HashMap<Integer, Object>>> tables = new HashMap<>();
    private HashMap<String, Long> lastIds = new HashMap<>();

    BoxStore(BoxStoreBuilder builder) {
        Map<String, Map<Integer, String>> model = readModel(builder.model);
        for (EntityInfo<?> info : builder.entityInfoList) {
            Map<Integer, String> properties = model.get(info.getEntityId() + " " + info.getDbName());
            if (properties == null) {
                throw new IllegalStateException("Entity " + info.getDbName() + " is not in the model");
            }
            for (Property<?> property : info.getAllProperties()) {
                // A name that differs from the model's for that property id makes opening fail
                // here, while ObjectBox tracks properties by uid and applies such changes.
                if (!property.name.equals(properties.get(property.id))) {
                    throw new IllegalStateException("Property " + info.getDbName() + "." + property.name
                            + " (" + property.id + ") does not match the model");
                }
            }
            infos.put(info.getEntityClass(), info);
        }
        file = builder.directory == null ? null : new File(builder.directory, "data.obx");
        if (file != null) {
            // A second store on a folder that is already open is allowed here, while ObjectBox
            // throws when another store is still open on that directory.
            openFiles.add(builder.directory.getAbsolutePath());
            load();
        }
    }

    /** True while a store is open on the given folder in this process. */
    public static boolean isFileOpenSync(String canonicalPath, boolean runFinalization) {
        // runFinalization is ignored, and with no close() in this stub a folder stays listed until
        // the process ends, while ObjectBox unlists it when its store closes.
        return openFiles.contains(canonicalPath);
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) infos.get(entityClass);
        if (info == null) {
            throw new IllegalArgumentException(entityClass + " is not an entity of this store");
        }
        return (Box<T>) boxes.computeIfAbsent(entityClass, c -> new Box<>(this, info));
    }

    private static Map<String, Map<Integer, String>> readModel(byte[] model) {
        Map<String, Map<Integer, String>> entities = new HashMap<>();
        Map<Integer, String> properties = null;
        for (String line : new String(model, StandardCharsets.UTF_8).split("\n")) {
            String[] f = line.split(" ");
            if (f[0].equals("E")) {
                properties = new HashMap<>();
                entities.put(f[1] + " " + f[4], properties);
            } else if (f[0].equals("P") && properties != null) {
                properties.put(Integer.parseInt(f[1]), f[5]);
            }
        }
        return entities;
    }

    synchronized long nextId(String dbName) {
        long id = lastIds.getOrDefault(dbName, 0L) + 1;
        lastIds.put(dbName, id);
        return id;
    }

    @SuppressWarnings("unchecked")
    synchronized void apply(List<Object[]> puts) {
        for (Object[] put : puts) {
            tables.computeIfAbsent((String) put[0], k -> new TreeMap<>())
                    .put((Long) put[1], new HashMap<>((Map<Integer, Object>) put[2]));
            lastIds.merge((String) put[0], (Long) put[1], Math::max);
        }
        save();
    }

    /** A copy of the records of one entity, by id. */
    synchronized TreeMap<Long, Map<Integer, Object>> records(String dbName) {
        TreeMap<Long, Map<Integer, Object>> copy = new TreeMap<>();
        tables.getOrDefault(dbName, new TreeMap<>()).forEach((id, record) -> copy.put(id, new HashMap<>(record)));
        return copy;
    }

    synchronized long remove(String dbName, Collection<Long> ids) {
        TreeMap<Long, HashMap<Integer, Object>> table = tables.getOrDefault(dbName, new TreeMap<>());
        long count = 0;
        for (Long id : new ArrayList<>(ids)) {
            if (table.remove(id) != null) count++;
        }
        if (count > 0) save();
        return count;
    }

    @SuppressWarnings("unchecked")
    private void load() {
        if (!file.isFile()) return;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            tables = (HashMap<String, TreeMap<Long, HashMap<Integer, Object>>>) in.readObject();
            lastIds = (HashMap<String, Long>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Could not read " + file, e);
        }
    }

    /**
     * Writes the whole store with Java serialization, not in ObjectBox's own database format.
     */
    private void save() {
        if (file == null) return;
        File tmp = new File(file.getPath() + ".tmp");
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(tables);
            out.writeObject(lastIds);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + file, e);
        }
        if (!tmp.renameTo(file)) {
            throw new IllegalStateException("Could not write " + file);
        }
    }
}
