// Stand-in for Ender Storage's storage type.
package codechicken.enderstorage.api;

public record StorageType<T extends AbstractEnderStorage>(String name) {}
