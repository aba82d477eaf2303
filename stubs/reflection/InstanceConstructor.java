// Stand-in for the JSON library's object constructor interface.
package reflection;

public interface InstanceConstructor {
  Object construct();
}
