/*
 * Picks one list element uniformly at random. An empty list makes nextInt throw
 * IllegalArgumentException.
 */
package app.push.control;

import java.util.List;
import java.util.Random;

/**
 * Randomly selects a host.
 */
public class RandomHostSelector implements ListSerializer {

    private Random random = new Random();

    @Override
    public String join(List<String> list) {
        int pos = random.nextInt(list.size());
        return list.get(pos);
    }
}
