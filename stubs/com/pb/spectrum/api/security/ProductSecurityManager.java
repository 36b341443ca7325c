/*
 * Stand-in for the platform API, which no registry serves: a plain in-memory security service
 * for one signed-in user.
 */
package com.pb.spectrum.api.security;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Controlled entity types, their entities and what the signed-in user was granted on them. A null
 * entity id stands for the type as a whole.
 */
public class ProductSecurityManager {

    private final String userName;
    private final List<AccountInfo> accounts = new ArrayList<>();
    private final Map<String, Set<ProductSecurityPermission>> types = new HashMap<>();
    /** type to entity id to parent id, for the entities that inherit; a null parent is the type. */
    private final Map<String, Map<String, String>> parents = new HashMap<>();
    /** type to entity id to what the user was granted there. */
    private final Map<String, Map<String, Set<ProductSecurityPermission>>> grants = new HashMap<>();

    /**
     * @param userName the signed-in user
     */
    public ProductSecurityManager(String userName) {
        this.userName = userName;
        accounts.add(new AccountInfo(userName));
    }

    public String getUserName() {
        return userName;
    }

    public Collection<AccountInfo> listAccounts() {
        return accounts;
    }

    public void addAccount(AccountInfo account) {
        accounts.add(account);
    }

    /**
     * Grants the signed-in user the permissions on an entity, or on the whole type where the id is
     * null.
     */
    public void grant(String entityType, String entityId, ProductSecurityPermission... permissions) {
        grants.computeIfAbsent(entityType, t -> new HashMap<>())
                .computeIfAbsent(entityId, i -> EnumSet.noneOf(ProductSecurityPermission.class))
                .addAll(Arrays.asList(permissions));
    }

    public void registerControlledEntityType(String entityType, ProductSecurityPermission[] permissions) {
        types.put(entityType, EnumSet.copyOf(Arrays.asList(permissions)));
    }

    public void unregisterControlledEntityType(String entityType) throws ProductSecurityException {
        if (types.remove(entityType) == null)
            throw new ProductSecurityException("Entity type is not registered: " + entityType);
    }

    public void createControlledEntity(String entityType, String entityId, boolean inherit) {
        createControlledEntity(entityType, entityId, null, inherit);
    }

    /**
     * An entity that inherits also holds what was granted on its parent, or, without a parent, on
     * the type.
     */
    public void createControlledEntity(String entityType, String entityId, String parentId, boolean inherit) {
        Map<String, String> typeParents = parents.computeIfAbsent(entityType, t -> new HashMap<>());
        if (inherit)
            typeParents.put(entityId, parentId);
        else
            typeParents.remove(entityId);
    }

    public void deleteControlledEntity(String entityType, String entityId) {
        parents.getOrDefault(entityType, Collections.emptyMap()).remove(entityId);
        grants.getOrDefault(entityType, Collections.emptyMap()).remove(entityId);
    }

    public boolean hasPermission(String entityId, String entityType, ProductSecurityPermission permission) {
        Set<ProductSecurityPermission> registered = types.get(entityType);
        if (registered == null || !registered.contains(permission))
            return false;
        Map<String, String> typeParents = parents.getOrDefault(entityType, Collections.emptyMap());
        Map<String, Set<ProductSecurityPermission>> typeGrants = grants.getOrDefault(entityType, Collections.emptyMap());
        String id = entityId;
        while (true) {
            if (typeGrants.getOrDefault(id, Collections.emptySet()).contains(permission))
                return true;
            if (id == null || !typeParents.containsKey(id))
                return false;
            id = typeParents.get(id);
        }
    }

    /**
     * @throws SecurityException where {@link #hasPermission} is false
     */
    public void checkPermission(String entityId, String entityType, ProductSecurityPermission permission) {
        if (!hasPermission(entityId, entityType, permission))
            throw new SecurityException("User " + userName + " lacks " + permission + " on "
                    + (entityId == null ? entityType : entityId));
    }
}
