package org.garmeza.threeds.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.garmeza.threeds.core.exceptions.InvalidInputException;

/**
 * This class encapsulates the configuration parameters of the 3DS Client
 */
public class ConfigParameters {

    /**
     * Group used when groupName is null. It is created in the constructor and never removed, so it
     * always exists, even when empty.
     */
    public static final String DEFAULT_GROUP_KEY = "default";

    public Map<String, DirectoryServer> directoryServers;
    public Map<String,Map<String, String>> parameters;

    public ConfigParameters() {
        this.directoryServers = new HashMap<>();
        this.parameters = new HashMap<>();
        this.parameters.put(DEFAULT_GROUP_KEY, new HashMap<String, String>());
    }

    /**
     * This method adds the provided {@link DirectoryServer} to the configuration.
     * If a value already exists, it will be replaced by the new value provided
     *
     * @param ds directory server to be added
     */
    public void addDirectoryServer(DirectoryServer ds) {
        // Servers are keyed by getId() at the time they are added, and a later setId does not
        // re-key them. A null ds throws NullPointerException.
        this.directoryServers.put(ds.getId(), ds);
    }

    /**
     * This method adds a List of {@link DirectoryServer}s to the configuration of the 3DS Client
     *
     * @param dsList list of directory servers to be added
     */
    public void addDirectoryServers(List<DirectoryServer> dsList) {
        // Servers are added one by one, so if one fails, the ones before it stay added.
        for (DirectoryServer ds : dsList) {
            this.addDirectoryServer(ds);
        }
    }


    /**
     * This method adds a parameter to the configuration of the 3DS Client.
     *
     * @param groupName is an identifier to group similar configuration parameters. The parameters will be grouped by
     *                  the value of this key.
     *                  If this argument is null, then group 'default' is assumed
     * @param paramName name of the parameter to be added (Must be a non null value)
     * @param paramValue value of the parameter to be added (Must be a non null value)
     */
    public void addParam(String groupName, String paramName, String paramValue) {
        if (paramName == null)
            throw new InvalidInputException("The 'paramName' argument can not be null!");
        if (paramValue == null)
            throw new InvalidInputException("The 'paramValue' argument can not be null!");

        if (groupName == null) {
            groupName = DEFAULT_GROUP_KEY;
        }

        // Group and parameter names are stored in lower case and looked up the same way. For
        // example, addParam("Net", "Timeout", "5") is later found by getParamValue("NET",
        // "timeout"), and adding "TIMEOUT" to "net" again throws.
        groupName = groupName.toLowerCase();
        paramName = paramName.toLowerCase();

        // Unlike addDirectoryServer, a repeated name throws instead of replacing the value. Values
        // can never be null.
        if (this.parameters.containsKey(groupName)) {
            if (this.parameters.get(groupName).containsKey(paramName))
                throw new InvalidInputException(String.format("Parameter '%s' is already specified in group '%s'", paramName, groupName));
            this.parameters.get(groupName).put(paramName, paramValue);
        } else {
            // A group is created on its first parameter, so non-default groups are never stored
            // empty.
            Map<String, String> paramGroup = new HashMap<>();
            paramGroup.put(paramName, paramValue);
            this.parameters.put(groupName, paramGroup);
        }
    }

    /**
     * This method returns the value of the parameter of the given name.
     *
     * @param groupName name of the parameter group (optional)
     * @param paramName name of the parameter holding the value (mandatory)
     * @return requested parameter value, possibly null
     */
    public String getParamValue(String groupName, String paramName) {
        String value = null;

        if (paramName == null)
            throw new InvalidInputException("The 'paramName' argument can not be null!");

        if (groupName == null) {
            groupName = DEFAULT_GROUP_KEY;
        }

        groupName = groupName.toLowerCase();
        paramName = paramName.toLowerCase();

        // An unknown group or name gives null. Since addParam rejects null values, null here
        // always means not found.
        if (this.parameters.containsKey(groupName)) {
            value = this.parameters.get(groupName).get(paramName);
        }

        return value;
    }

    /**
     * This method removes the parameter with the specified name.
     *
     * @param groupName name of the parameter group (optional)
     * @param paramName name of the parameter to be removed (mandatory)
     * @return value of the removed parameter, null if a parameter with the specified name was not found
     */
    public String removeParam(String groupName, String paramName) {
        if (paramName == null)
            throw new InvalidInputException("The 'paramName' argument can not be null!");
        if (groupName == null)
            groupName = DEFAULT_GROUP_KEY;

        groupName = groupName.toLowerCase();
        paramName = paramName.toLowerCase();

        if (this.parameters.containsKey(groupName)) {
            Map<String, String> parameters = this.parameters.get(groupName);
            if (parameters.containsKey(paramName)) {
                // The method only returns a value when the name was present, so oldValue is never
                // null here.
                String oldValue = parameters.remove(paramName);

                // Remove group if not the default group and it is empty
                if (!DEFAULT_GROUP_KEY.equals(groupName) && parameters.isEmpty()) {
                    this.parameters.remove(groupName);
                }

                return oldValue;
            }
        }

        return null;
    }

    /**
     * This method returns a map (Directory Server IDs, {@link DirectoryServer}) of all directory servers
     * The keys shall be the DS IDs and the values the DirectoryServer objects.
     *
     * @return Map of registered directory servers
     */
    public Map<String, DirectoryServer> getDirectoryServers() { return this.directoryServers; }
}
